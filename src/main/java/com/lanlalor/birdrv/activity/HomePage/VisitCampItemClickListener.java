package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the camp page for a tapped row.
 */
class VisitCampItemClickListener implements AdapterView.OnItemClickListener {

	final VisitCampActivity activity;

	VisitCampItemClickListener(VisitCampActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Offset by one, the same header assumption as the scroll listener; a tap on the header
		// opens nothing.
		if (position < 1) {
			return;
		}
		String biz_no = activity.campsites.get(position-1).getCampsiteId();
		
		Intent intent = new Intent(activity, CampWebActivity.class);
		intent.putExtra("campsite_id", biz_no);
		activity.startActivity(intent);
				
	}

}
