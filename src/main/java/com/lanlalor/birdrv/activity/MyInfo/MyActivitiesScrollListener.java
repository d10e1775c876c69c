/*
 * Loads the next page when the list stops scrolling with its last data row visible. For example,
 * with 10 rows, a last visible position of 9 triggers getUserActivitys. The tab and refresh
 * listeners reset isBottom, which this listener reads.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

class MyActivitiesScrollListener implements AbsListView.OnScrollListener {
    final MyActivitiesActinvity activity;
    MyActivitiesScrollListener(MyActivitiesActinvity activity){
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Once isBottom is true, no further page requests are made until a tab switch or
                // refresh clears it.
                if(!activity.isBottom){
                    int lastItemPosition = activity.activities_listview.getLastVisiblePosition();
                    // This fires when the last data row, size - 1, is
                    // visible. Position 0 still never triggers paging.
                    if(lastItemPosition != 0 && lastItemPosition == (activity.beansList.size() - 1)){
                        activity.getUserActivitys("ACTION_GET_USERACTIVITYS");
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
