/*
 * Opens the trailer reservation list for a tapped booking option, copying option_id and
 * option_name from the map at that position in the activity's mList.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TravelBookingItemClickListener implements
		AdapterView.OnItemClickListener {

	final TravelBookingActivity activity;

	TravelBookingItemClickListener(TravelBookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The position is used directly as the mList index, with no header offset, unlike the camp
		// and trailer item listeners.
		Intent intent = new Intent(activity, TrailerReservationListActivity.class);
		intent.putExtra("option_id", activity.mList
				.get(position).get("option_id").toString());
		intent.putExtra("option_name", activity.mList
				.get(position).get("option_name").toString());
		activity.startActivity(intent);
	}

}
