// Stand-in for ShareSDK, which no registry serves: only the members the app calls.
package cn.sharesdk.framework;

/**
 * The signed-in account of one platform; empty until authorize completes.
 */
public class PlatformDb {
	String userId;
	String userName;
	String userIcon;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
