/*
 * Handles the camp screen's buttons. Search opens the search screen with flag 2, and the banner
 * area reloads banners. Each of the three filter tabs highlights itself, records its tab in
 * CAMP_INDEX, and builds a fresh CampFilterPopup filled from areas, options or gameplays.
 * CampFilterSelectListener reads CAMP_INDEX when a choice is made, so it has to be set before the
 * popup appears.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.SearchActivity;
import com.lanlalor.birdrv.popup.CampFilterPopup;

class VisitCampClickListener implements View.OnClickListener {

	final VisitCampActivity activity;

	VisitCampClickListener(VisitCampActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_rl:
			activity.startActivity( new Intent(activity,SearchActivity.class).putExtra("flag", 2) );

			break;
		
		case R.id.visit_camp_rl:
			activity.getBanners();
			break;
			
		case R.id.city_btn:
			
			// The tapped tab turns green and the other two go back to the tab color, so only one
			// tab looks active at a time.
			activity.city_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.green));
			activity.theme_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.tab));
			activity.play_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.tab));

			// This must be set before the popup is shown, because the selection listener uses
			// CAMP_INDEX to decide which list the chosen position refers to.
			activity.CAMP_INDEX = activity.CAMP_CITY;

			// A new popup is built on every tap and stored in mPopWindow, replacing the previous
			// reference.
			activity.mPopWindow = new CampFilterPopup(activity);
			activity.mPopWindow.setTabButtons(activity.city_btn, activity.theme_btn, activity.play_btn);
			activity.mPopWindow.populateTags(activity.areas, activity.CAMP_CITY);
			activity.mPopWindow.showTab(activity.CAMP_CITY);
			// This passes the tab button's current label, which CampFilterSelectListener sets to
			// the last chosen name.
			activity.mPopWindow.highlightTags(activity.city_btn.getText().toString());
			activity.mPopWindow.setOnSelectListener(new CampFilterSelectListener(activity));
			activity.mPopWindow.showAsDropDown(v);
			break;
			
		case R.id.theme_btn:
			
			activity.city_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.tab));
			activity.theme_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.green));
			activity.play_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.tab));

			// Same steps as the city tab, but with options and CAMP_THEME.
			activity.CAMP_INDEX = activity.CAMP_THEME;

			activity.mPopWindow = new CampFilterPopup(activity);
			activity.mPopWindow.setTabButtons(activity.city_btn, activity.theme_btn, activity.play_btn);
			activity.mPopWindow.populateTags(activity.options, activity.CAMP_THEME);
			activity.mPopWindow.showTab(activity.CAMP_THEME);
			activity.mPopWindow.highlightTags(activity.theme_btn.getText().toString());
			activity.mPopWindow.setOnSelectListener(new CampFilterSelectListener(activity));
			activity.mPopWindow.showAsDropDown(v);
			break;
			
		case R.id.play_btn:
			
			activity.city_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.tab));
			activity.theme_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.tab));
			activity.play_btn.setBackgroundColor(activity.getResources()
					.getColor(R.color.green));

			// Same steps as the city tab, but with gameplays and CAMP_PALY.
			activity.CAMP_INDEX = activity.CAMP_PALY;

			activity.mPopWindow = new CampFilterPopup(activity);
			activity.mPopWindow.setTabButtons(activity.city_btn, activity.theme_btn, activity.play_btn);
			activity.mPopWindow.populateTags(activity.gameplays, activity.CAMP_PALY);
			activity.mPopWindow.showTab(activity.CAMP_PALY);
			activity.mPopWindow.highlightTags(activity.play_btn.getText().toString());
			activity.mPopWindow.setOnSelectListener(new CampFilterSelectListener(activity));
			activity.mPopWindow.showAsDropDown(v);
			break;
		}
	}

}
