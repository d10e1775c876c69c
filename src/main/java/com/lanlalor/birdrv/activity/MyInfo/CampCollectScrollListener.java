/*
 * Loads the next page of collected campsites when scrolling stops with the last row on screen,
 * unless the activity's isBottom flag says nothing more is left. It turns on the load dialog
 * through setDialogIsShow before calling getCampsite.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

class CampCollectScrollListener implements AbsListView.OnScrollListener {

    final CampCollectActivity activity;

    CampCollectScrollListener(CampCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到底部
                if (activity.isBottom)
                    return;

                int lastVisiblePosition = activity.camp_listview.getLastVisiblePosition();

                // A last visible position of 0 means only the first row is on screen, so no load
                // starts.
                if (lastVisiblePosition == 0)
                    return;

                // The list has no footer, so the last row is campList.size() - 1. A load starts only
                // when that last row is showing.
                if (lastVisiblePosition == activity.campList.size() - 1) {
                    activity.setDialogIsShow(true);
                    activity.getCampsite("app_campsite");
                }
                break;
            default:
                break;

        }

    }

    /**
     * Left empty, since only the idle scroll state starts a load.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
