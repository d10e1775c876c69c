// Stand-in for ShareSDK's QQ platform, which no registry serves: only the member the app calls.
package cn.sharesdk.tencent.qq;

/**
 * Here it only holds the name; ShareSDK's QQ is a Platform.
 */
public class QQ {
	public static final String NAME = "QQ";
}
