/*
 * Shows a toast when a share finishes or fails; a cancelled share shows nothing.
 */
package com.lanlalor.birdrv.activity.HomePage;

import com.lanlalor.birdrv.net.ShareListener;
import com.lanlalor.birdrv.net.ShareResult;

class PromoteShareListener implements ShareListener {
	final PromoteAvtivity activity;

	PromoteShareListener(PromoteAvtivity activity) {
		this.activity = activity;
	}
	@Override
	public void onShareComplete(ShareResult result) {

		activity.showToast("分享成功");
	}

	@Override
	public void onShareError(ShareResult result) {
		activity.showToast("分享失败");

	}

	@Override
	public void onShareCancel(ShareResult result) {

	}
}
