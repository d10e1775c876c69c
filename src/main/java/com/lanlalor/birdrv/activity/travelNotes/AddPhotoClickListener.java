/*
 * Gates the add-photo button. While the shared photo list holds fewer than nine entries, it hides
 * the keyboard over the note text and opens the photo-source popup at the bottom. At nine or more
 * it shows a toast saying at most 9 pictures can be added.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.net.InputMethodUtil;

import java.util.ArrayList;

class AddPhotoClickListener implements View.OnClickListener {
	final AddFootprintActivity activity;
	final ArrayList photos;

	AddPhotoClickListener(AddFootprintActivity addfootprintActivity,
			ArrayList arraylist) {
		this.activity = addfootprintActivity;
		this.photos = arraylist;
	}

	@Override
	public void onClick(View view) {
		if (photos.size() < 9) {
			InputMethodUtil.hideSoftInput(activity, activity.footprint_edit);
			activity.takePhotoPopwindow.showAtLocation(view, Gravity.BOTTOM, 0,
					0);
		} else {
			ToastUtils.showTextToast(activity, "最多只能添加9张图片");
		}
	}
}
