/*
 * Opens the RV details screen for a tapped row of the trailer list, passing the limousine id, the
 * current option name and that row's detail URL.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TrailerListItemClickListener implements
		AdapterView.OnItemClickListener {

	final TrailerReservationListActivity activity;

	TrailerListItemClickListener(TrailerReservationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// 跳转到详细页
		if (position < 1) {
			return;
		}
		// Position 0 has already returned early, and the other positions shift down by one, so a
		// tap at position 3 reads limousines.get(2) for both id and URL.
		String limousine_id = activity.limousines.get(position - 1).getLimousineId();
		Intent intent = new Intent(activity, RvDetailsActivity.class);
		intent.putExtra("limousine_id", limousine_id);
		intent.putExtra("option_name", activity.option_name);
		intent.putExtra("html_path", activity.limousines.get(position-1).getDetailUrl());
		activity.startActivity(intent);
	}

}
