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
                // Position 0 is ignored; the last data row is mapList size minus one, as the list
                // has no footer.
                if (!this.activity.isBottom && (i = this.activity.predetermine_listview.getLastVisiblePosition()) != 0 && i == this.activity.mapList.size() - 1) {
                    this.activity.getMyOrderList();
                }
                break;
        }
    }
}
