/*
 * Asks for more booking options when the list comes to rest with its last item visible, unless the
 * activity has flagged isBottom.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

class TravelBookingScrollListener implements AbsListView.OnScrollListener {

	final TravelBookingActivity activity;

	TravelBookingScrollListener(TravelBookingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			
			if(!activity.isBottom){

				int last_pos_object = activity.bookingList.getLastVisiblePosition();//可见区域最后一项
				// A last visible position of 0 never triggers a fetch; with 10 items the fetch
				// runs only when position 9 is the last one visible.
				if (last_pos_object != 0 && last_pos_object==(activity.mList.size()-1)) {
					
					activity.getLimousineOptionList();
				}
			
			}
			
			break;
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
