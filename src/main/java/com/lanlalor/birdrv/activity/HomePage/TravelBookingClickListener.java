/*
 * Opens the trailer reservation list from the top filter button with an empty option id and a
 * fixed option name; clicks from any other view id do nothing.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;

class TravelBookingClickListener implements View.OnClickListener {

	final TravelBookingActivity activity;

	TravelBookingClickListener(TravelBookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_filtrate:
			Intent mIntent = new Intent(activity,
					TrailerReservationListActivity.class);

			mIntent.putExtra("option_id", "");
			mIntent.putExtra("option_name", "房车生活");
			activity.startActivity(mIntent);
			break;

		}
	}

}
