// Stand-in for ShareSDK's Wechat platform, which no registry serves: only the member the app calls.
package cn.sharesdk.wechat.friends;

/**
 * Here it only holds the name; ShareSDK's Wechat is a Platform.
 */
public class Wechat {
	public static final String NAME = "Wechat";
}
