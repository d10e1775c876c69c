/*
 * Receives the ShareResult of a third-party login that succeeded, failed or was cancelled.
 */
package com.lanlalor.birdrv.net;

/**
 * 第三方登录结果的回调，由ShareManager.authorize在主线程调用
 */
public interface LoginListener {
	void onLoginComplete(ShareResult result);

	void onLoginError(ShareResult result);

	void onLoginCancel(ShareResult result);
}
