/*
 * Opens the travel note details for a tapped entry in the praise list, passing the entry's id,
 * travel note id and user id and starting the screen with request code 0.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesDetailsActivity;

class PraiseItemClickListener implements View.OnClickListener {
	final MyPraiseActivity activity;

	PraiseItemClickListener(MyPraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.persion_comment_container:
			// The container's tag must hold the row index as an Integer; a missing tag would fail
			// when unboxed for the list lookup.
			Integer position = (Integer)(view.getTag());
			// biz_no is put twice with the same value, so the later put leaves it unchanged.
			activity.startActivityForResult(new Intent(activity,TravelNotesDetailsActivity.class).putExtra("biz_name", "app_user_praise")
					.putExtra("biz_no", activity.commentList.get(position).getId())
					.putExtra("travels_id", activity.commentList.get(position).getTravelsId())
					.putExtra("type", "0")
					.putExtra("biz_no", activity.commentList.get(position).getId())
	                 .putExtra("userId", activity.commentList.get(position).getUserId()),0);
			
			break;
		}
	}
}
