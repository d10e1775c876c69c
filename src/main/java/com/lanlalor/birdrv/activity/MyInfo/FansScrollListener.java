package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

/**
 * Loads the next fans page once scrolling stops at the end of the list.
 */
class FansScrollListener implements AbsListView.OnScrollListener {
    final MyFansActivity activity;

    FansScrollListener(MyFansActivity myFansActivity) {
        this.activity = myFansActivity;
    }

    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case 0:
                // A last visible position of 0 is skipped; the last data row is the list size
                // minus one, as the list has no footer.
                if (!this.activity.isBottom && (i = this.activity.fans_listview.getLastVisiblePosition()) != 0 && i == this.activity.mapsList.size() - 1) {
                    this.activity.getMyFansList("ACTION_GET_FANS");
                }
                break;
        }
    }
}
