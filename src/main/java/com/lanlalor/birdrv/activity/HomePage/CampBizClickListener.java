/*
 * Opens the camp web page for a tapped ad-gallery item, sending the item's biz_no as the
 * campsite_id extra.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;

import com.lanlalor.birdrv.widget.AdGalleryClickCallback;

import java.util.ArrayList;
import java.util.HashMap;

class CampBizClickListener implements AdGalleryClickCallback {

	final VisitCampActivity activity;
	final ArrayList list;

	CampBizClickListener(VisitCampActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onItemClick(int position) {
		
		if (list != null && list.size()>0) {
			
			// Each entry is a HashMap. Only null and empty lists are checked, so position must
			// already be in range.
			String biz_no = (String) ((HashMap) list.get(position)).get("biz_no");

			Intent intent = new Intent(activity, CampWebActivity.class);
			intent.putExtra("campsite_id", biz_no);
			activity.startActivity(intent);
		}		
	}

}
