/*
 * Receives the ShareResult of a share that completed, failed or was cancelled.
 */
package com.lanlalor.birdrv.net;

/**
 * 分享结果的回调，由ShareManager.share/showShare在主线程调用
 */
public interface ShareListener {
	void onShareComplete(ShareResult result);

	void onShareError(ShareResult result);

	void onShareCancel(ShareResult result);
}
