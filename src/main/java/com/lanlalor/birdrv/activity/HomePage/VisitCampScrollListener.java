/*
 * Loads the next campsite page when the list comes to rest on its last row, unless the activity
 * has set isbottom.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

import com.lanlalor.birdrv.BirdRvApplication;

class VisitCampScrollListener implements AbsListView.OnScrollListener {

	final VisitCampActivity activity;

	VisitCampScrollListener(VisitCampActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			
			int last_camp = activity.visit_camp_list.getLastVisiblePosition();
			// The comparison is with getCount, not getCount minus one, which allows for one extra
			// row before the adapter's items; with 20 camps it fires when position 20 is the last
			// visible.
			if (!activity.isbottom && last_camp == activity.mAdapter.getCount() ) {
				
				// The saved city falls back to 深圳 when none is stored. It is passed as the second
				// argument, which a filter change leaves empty.
				String city_id = BirdRvApplication.getInstance().prefs.getString("city", "深圳");
				//区域查，场地查，服务查，娱乐查，排序查
				activity.getCampsite(activity.area, city_id, activity.option, activity.game, "");
				
			}
			
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
