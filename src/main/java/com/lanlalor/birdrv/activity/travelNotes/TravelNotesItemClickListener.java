package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.bean.UserInfoStore;

import java.io.Serializable;

/**
 * Opens the detail screen for a footprint row.
 */
class TravelNotesItemClickListener implements AdapterView.OnItemClickListener {
	final TravelNotesActivity activity;


    TravelNotesItemClickListener(TravelNotesActivity travelNotesActivity) {
		this.activity = travelNotesActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		if (UserInfoStore.getInstance() != null) {
            // Position is shifted by one for the list header, and a tap on the header opens
            // nothing. The shifted index is saved so the result from request 1 can be matched to
            // its row.
            if (position < 1) {
                return;
            }
            activity.index = position - 1;
            Intent intent = new Intent(activity, TravelNotesDetailsActivity.class);
            intent.putExtra("type", activity.TRAVEL_FROM_WHO);
            intent.putExtra("footBean", (Serializable) activity.footPrintList.get(position - 1));
            intent.putExtra("travels_id", activity.footPrintList.get(position - 1).getTravelsId());
            intent.putExtra("travels_day", activity.footPrintList.get(position - 1).getTravelsDay());
            activity.startActivityForResult(intent, 1);

		}
	}
}
