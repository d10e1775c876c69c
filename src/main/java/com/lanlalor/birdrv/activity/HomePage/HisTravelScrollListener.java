/*
 * Uses the travel profile list's scroll events for two jobs: paging and fading the title bar. When
 * scrolling stops, it checks which tab is selected (attention, fans or travels). If that tab has
 * not reached bottom and the last visible position equals that tab's item count, it asks the
 * activity for more. While the list scrolls, it sets the title bar background alpha from how far
 * the first row has moved off the top. It also stores that value in the activity's alpha field.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class HisTravelScrollListener implements OnScrollListener{

	final HisTravelActivity activity;

	HisTravelScrollListener(HisTravelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the idle state does anything; touch scrolling and flinging are ignored, so at most
		// one page request follows each stop.
		switch(scrollState){
			case OnScrollListener.SCROLL_STATE_IDLE:// 空闲状态
				if (this.activity.selectType == this.activity.selectAttention) {
					if (!this.activity.isBottomA) {
						int count = this.activity.travel_listview.getLastVisiblePosition();// 定位到最后一条item
						if (count != 0) {
							// Paging fires only when the last visible position equals the item
							// count, e.g. 10 items and position 10; a position of 0 never fires.
							if (count == this.activity.mapsListA.size()) {
								this.activity.getOtherAttention();
							}
						}
					}

				} else if (this.activity.selectType == this.activity.selectFans) {
					if (!this.activity.isBottomF) {
						int count = this.activity.travel_listview.getLastVisiblePosition();// 定位到最后一条item
						if (count != 0) {
							if (count == this.activity.mapsList.size()) {
								this.activity.getOtherFans();
							}

						}
					}
				}else if(this.activity.selectType == this.activity.selectTravel){
					if(!this.activity.isBottom){
						int count = this.activity.travel_listview.getLastVisiblePosition();// 定位到最后一条item
						if(count != 0){
							if (count == this.activity.trvelList.size()) {
								this.activity.getMyTravels(this.activity.user_id);
							}
						}
					}
				}
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 滚动

				break;
			case OnScrollListener.SCROLL_STATE_FLING: // 快速滚动

				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0) {
			View view2 = this.activity.travel_listview.getChildAt(0);
			if (view2 != null) {
				int top = view2.getTop();
				int height = view2.getHeight();
				if (-top <= height && -top >= 0) {
					// Example: a first row 200 px high whose top is at -50 gives 50 / 200 * 255 =
					// 63, so the bar grows opaque as that row scrolls away.
					this.activity.alpha = (int) (((float)(-top) / height) * 255);
					this.activity.title_rl.getBackground().setAlpha(this.activity.alpha);
					this.activity.title_rl.invalidate();
				}
			}

		} else if (firstVisibleItem > 0) {
			this.activity.alpha = 255;
			this.activity.title_rl.getBackground().setAlpha(255);
		} else {
			this.activity.alpha = 0;
			this.activity.title_rl.getBackground().setAlpha(0);
		}

	}
}
