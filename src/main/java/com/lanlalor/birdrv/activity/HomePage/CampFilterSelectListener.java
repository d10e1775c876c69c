/*
 * Applies a choice from the camp filter popup. CAMP_INDEX, set by the tab that opened the popup,
 * decides whether the position indexes areas, options or gameplays. The matching button then shows
 * the chosen name, and the chosen id goes into area, option or game.
 */
package com.lanlalor.birdrv.activity.HomePage;

import com.lanlalor.birdrv.popup.SelectionListener;

class CampFilterSelectListener implements SelectionListener {

	final VisitCampActivity activity;

	CampFilterSelectListener(VisitCampActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(int position) {
		if(activity.CAMP_INDEX==activity.CAMP_CITY){
			activity.city_btn.setText(activity.areas.get(position).get("area_name").toString());
			activity.area = activity.areas.get(position).get("area_id").toString();
		}else if(activity.CAMP_INDEX==activity.CAMP_THEME){
			activity.theme_btn.setText(activity.options.get(position).get("campsite_option").toString());
			activity.option = activity.options.get(position).get("option_id").toString();
		}else if(activity.CAMP_INDEX==activity.CAMP_PALY){
			activity.play_btn.setText(activity.gameplays.get(position).get("gameplay_name").toString());
			activity.game = activity.gameplays.get(position).get("gameplay_id").toString();
		}
		
		// Any selection restarts paging at page 1 and empties the list before the new query, so
		// results from the old filter are dropped.
		activity.current_page = 1;
		activity.campsites.clear();
		activity.mAdapter.notifyDataSetChanged();
		activity.chooseCity = false;
		//区域查，场地查，服务查，娱乐查，排序查
		activity.getCampsite(activity.area, "", activity.option, activity.game, "");
	}

}
