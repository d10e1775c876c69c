package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

/**
 * Requests the next order page when scrolling stops on the last row.
 */
class ReservationScrollListener implements AbsListView.OnScrollListener {
    final MyReservationActivity activity;

    ReservationScrollListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case SCROLL_STATE_IDLE:
                // Position 0 is ignored; equality with mapList size expects one trailing row after
                // the data.
                if (!this.activity.isBottom && (i = this.activity.predetermine_listview.getLastVisiblePosition()) != 0 && i == this.activity.mapList.size()) {
                    this.activity.getMyOrderList();
                }
                break;
        }
    }
}
