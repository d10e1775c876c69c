/*
 * Bridges ShareSDK logins and shares to the app's own listeners. authorize and share register this
 * object as the platform's action listener, so every result returns through onComplete, onError or
 * onCancel. Each of these wraps the platform in a ShareResult on the calling thread, then posts to
 * the main handler. There the action picks the route: ACTION_SHARE goes to shareListener and any
 * other action goes to loginListener. Only one listener of each kind is kept, and when it is null
 * the result is dropped.
 */
package com.lanlalor.birdrv.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.File;
import java.util.HashMap;

/**
 * 第三方登录和分享。Results of ShareSDK come back on any thread; the listeners are called on the
 * main thread.
 */
public class ShareManager implements PlatformActionListener {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoginListener loginListener;
	/**
	 * Fully qualified, because the nested ShareListener class below shadows the interface's simple
	 * name inside this class.
	 */
	private com.lanlalor.birdrv.net.ShareListener shareListener;

	public ShareManager(Context context) {
		// The SDK is initialised here, before any platform is fetched by authorize or share.
		ShareSDK.initSDK(context);
	}

	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void setShareListener(com.lanlalor.birdrv.net.ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	/**
	 * 授权登录
	 * @param type 1 QQ, 2 新浪微博, 3 微信
	 */
	public void authorize(int type) {
		// Any type other than 1 or 2 falls through to WeChat; for example, both 3 and 0 authorize
		// Wechat.
		String name = type == 1 ? QQ.NAME : type == 2 ? SinaWeibo.NAME : Wechat.NAME;
		Platform platform = ShareSDK.getPlatform(name);
		platform.setPlatformActionListener(this);
		platform.authorize();
	}

	/**
	 * 分享到一个平台。titleUrl is the link of the title (QQ, Weibo), url the link of the page
	 * (WeChat). silent shares without an editing page and captureView would add a screenshot; every
	 * caller shares silently without one, which is the only form done here.
	 */
	public void share(boolean silent, String platformName, String imagePath, boolean captureView,
			String title, String text, String titleUrl, String url) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(title);
		params.setText(text);
		// A path whose file does not exist is left out, so the share goes ahead without an image
		// instead of failing on it.
		if (imagePath != null && new File(imagePath).exists())
			params.setImagePath(imagePath);
		params.setTitleUrl(titleUrl);
		params.setUrl(url);
		Platform platform = ShareSDK.getPlatform(platformName);
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	public void showShare(boolean silent, String platformName, String imagePath, boolean captureView,
			String title, String text, String titleUrl, String url) {
		share(silent, platformName, imagePath, captureView, title, text, titleUrl, url);
	}

	@Override
	public void onComplete(Platform platform, final int action, HashMap<String, Object> result) {
		// Built before posting, so the platform's account data is read on the SDK's thread at the
		// moment the result arrives.
		final ShareResult shareResult = new ShareResult(platform);
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Any non-share action, authorization included, is routed as a login result.
				if (action == Platform.ACTION_SHARE) {
					if (shareListener != null)
						shareListener.onShareComplete(shareResult);
				} else if (loginListener != null) {
					loginListener.onLoginComplete(shareResult);
				}
			}
		});
	}

	@Override
	public void onError(Platform platform, final int action, Throwable error) {
		final ShareResult shareResult = new ShareResult(platform);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (action == Platform.ACTION_SHARE) {
					if (shareListener != null)
						shareListener.onShareError(shareResult);
				} else if (loginListener != null) {
					loginListener.onLoginError(shareResult);
				}
			}
		});
	}

	@Override
	public void onCancel(Platform platform, final int action) {
		final ShareResult shareResult = new ShareResult(platform);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (action == Platform.ACTION_SHARE) {
					if (shareListener != null)
						shareListener.onShareCancel(shareResult);
				} else if (loginListener != null) {
					loginListener.onLoginCancel(shareResult);
				}
			}
		});
	}

	/**
	 * A share listener that only hears of a completed share.
	 */
	public abstract static class ShareListener implements com.lanlalor.birdrv.net.ShareListener {
		public abstract void onShareSuccess();

		@Override
		public void onShareComplete(ShareResult result) {
			// Errors and cancels are ignored below, so a subclass only has to implement
			// onShareSuccess.
			onShareSuccess();
		}

		@Override
		public void onShareError(ShareResult result) {
		}

		@Override
		public void onShareCancel(ShareResult result) {
		}
	}
}
