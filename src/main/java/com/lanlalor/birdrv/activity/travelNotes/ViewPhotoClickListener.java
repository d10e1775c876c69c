/*
 * Opens the picture viewer for one tapped photo. The view's Integer tag indexes the shared path
 * list and is stored on the activity as position. The path is wrapped in a single-item TravelsPic
 * list and sent with type "1" under request code 2.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.bean.TravelsPic;

import java.util.ArrayList;

class ViewPhotoClickListener implements View.OnClickListener {
	final AddFootprintActivity activity;
	final ArrayList photos;

	ViewPhotoClickListener(AddFootprintActivity addfootprintActivity,
			ArrayList arraylist) {
		this.activity = addfootprintActivity;
		this.photos = arraylist;
	}

	@Override
	public void onClick(View view) {
		int position = (Integer) view.getTag();
		activity.position = position;
		ArrayList<TravelsPic> list = new ArrayList<TravelsPic>();
		TravelsPic bean = new TravelsPic();
		bean.filePath = (String) photos.get(position);
		list.add(bean);
		activity.startActivityForResult(
				(new Intent(activity, SeePictureActivity.class))
						.putExtra("list", list).putExtra("type", "1"), 2);
	}
}
