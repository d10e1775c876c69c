// Stand-in for ShareSDK's WechatMoments platform, which no registry serves: only the member the app calls.
package cn.sharesdk.wechat.moments;

/**
 * Here it only holds the name; ShareSDK's WechatMoments is a Platform.
 */
public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
