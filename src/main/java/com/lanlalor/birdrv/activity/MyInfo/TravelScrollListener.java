/*
 * Loads more travel notes when MyTravelActivity's list stops scrolling at its last row and
 * isBottom is not set. Unlike TravelRefreshHandler, it leaves current_page as it is and passes a
 * type-specific action. It picks the fetch by travleType in the same way.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

import com.lanlalor.birdrv.bean.UserInfoStore;

class TravelScrollListener implements AbsListView.OnScrollListener {
    final MyTravelActivity activity;

    TravelScrollListener(MyTravelActivity myTravelActivity) {
        this.activity = myTravelActivity;
    }

    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case SCROLL_STATE_IDLE:
                // Here the last item is size minus one; position 0 never triggers.
                if (!this.activity.isBottom && (i = this.activity.travel_listview.getLastVisiblePosition()) != 0 && i == this.activity.trvelList.size() - 1) {
                    if (this.activity.travleType.equals(MyTravelActivity.ALLTRAVLE)) {
                        this.activity.getTravelsList("GET_ALL_TRAVLE_LIST");
                        return;
                    } else if (this.activity.travleType.equals(this.activity.MYTRAVLE)) {
                        this.activity.getMyTravels(this.activity.MYTRAVLE, UserInfoStore.getInstance().getUserId());
                        return;
                    } else {
                        this.activity.getTravelsCollects(this.activity.COLLECTTRAVLE);
                        return;
                    }
                }
                break;
        }
    }
}
