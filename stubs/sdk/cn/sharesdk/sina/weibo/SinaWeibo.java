// Stand-in for ShareSDK's SinaWeibo platform, which no registry serves: only the member the app calls.
package cn.sharesdk.sina.weibo;

/**
 * Here it only holds the name; ShareSDK's SinaWeibo is a Platform.
 */
public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
