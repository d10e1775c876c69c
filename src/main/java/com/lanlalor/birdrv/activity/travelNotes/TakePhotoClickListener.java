/*
 * Opens the photo-source popup at the bottom for any clicked view, after hiding the keyboard over
 * the note text, with no check on the photo count.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.view.Gravity;
import android.view.View;

import com.lanlalor.birdrv.net.InputMethodUtil;

class TakePhotoClickListener implements View.OnClickListener {
	final AddFootprintActivity activity;

	TakePhotoClickListener(AddFootprintActivity addfootprintActivity) {
		this.activity = addfootprintActivity;
	}

	@Override
	public void onClick(View view) {
		InputMethodUtil.hideSoftInput(activity, activity.footprint_edit);
		activity.takePhotoPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
