/*
 * Turns share SDK outcomes into toasts on the camp page: success and failure each show a message,
 * while a cancelled share is ignored without any feedback.
 */
package com.lanlalor.birdrv.activity.HomePage;

import com.lanlalor.birdrv.net.ShareListener;
import com.lanlalor.birdrv.net.ShareResult;

class CampShareListener implements ShareListener {
	final CampWebActivity activity;

	CampShareListener(CampWebActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onShareCancel(ShareResult result) {
		// 分享取消
	}

	@Override
	public void onShareComplete(ShareResult result) {
		activity.showToast("分享成功");
		
	}

	@Override
	public void onShareError(ShareResult result) {
		activity.showToast("分享失败");
	}

}
