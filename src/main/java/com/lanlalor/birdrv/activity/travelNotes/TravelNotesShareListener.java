/*
 * Reports share results to the user of TravelNotesActivity as toasts: success and failure each
 * show a message, while a cancel shows nothing.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import com.lanlalor.birdrv.net.ShareListener;
import com.lanlalor.birdrv.net.ShareResult;

class TravelNotesShareListener implements ShareListener{
	final TravelNotesActivity activity;


    TravelNotesShareListener(TravelNotesActivity travelNotesActivity) {
		this.activity = travelNotesActivity;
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
