package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选择城市
 *
 */
class ChooseCityItemClickListener implements AdapterView.OnItemClickListener{
	final ChooseCityActivity activity;

	ChooseCityItemClickListener(ChooseCityActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Returns the tapped city to the caller with result code 2. The area name is passed as
	 * "city" and the area id as "city_id".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent();
		// position indexes tempList, the filtered copy the adapter shows, not the full list.
		intent.putExtra("city", activity.tempList.get(position).getAreaName());
		intent.putExtra("city_id", activity.tempList.get(position).getAreaId());
		activity.setResult(2, intent);
		activity.finish();
	}

}
