/*
 * Handles two buttons on the trailer list screen. The right-hand text opens the filter screen and
 * waits for its result, passing the current option_id. The guide button opens story details for
 * the current option name.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;

class TrailerListClickListener implements View.OnClickListener {

	final TrailerReservationListActivity activity;

	TrailerListClickListener(TrailerReservationListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent mIntent;

		switch (v.getId()) {
		case R.id.right_text:
			mIntent = new Intent(activity, FiltrateActivity.class);
			mIntent.putExtra("option_id", activity.option_id);
			// Request code 1 is the value the activity receives back when the filter screen
			// returns its result.
			activity.startActivityForResult(mIntent, 1);
			break;
		case R.id.rv_guide://房车知识
			activity.startActivity(new Intent(activity, StoryDetailsActivity.class)
					.putExtra("option_name", activity.option_name));
			break;
		}

	}

}
