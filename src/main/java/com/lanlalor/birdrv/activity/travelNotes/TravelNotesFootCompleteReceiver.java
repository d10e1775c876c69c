/*
 * Listens for the broadcast sent after a footprint upload and reloads the option detail of
 * TravelNotesActivity when the broadcast's option_id matches the one on screen.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 新增足迹后布局刷新
 * 
 */
class TravelNotesFootCompleteReceiver extends BroadcastReceiver {
	final TravelNotesActivity activity;


    TravelNotesFootCompleteReceiver(TravelNotesActivity travelNotesActivity) {
		this.activity = travelNotesActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("ACTINO_UP_FOOT_COMPLETE")) {
			String option_id = intent.getStringExtra("option_id");
			// Since equals is called on the activity's id, a broadcast without option_id is
			// ignored.
			if (activity.option_id.equals(option_id)) {
				activity.getTravelsOptionDetail();
			}
		}

	}

}
