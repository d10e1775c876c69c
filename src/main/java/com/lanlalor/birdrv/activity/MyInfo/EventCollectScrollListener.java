package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

/**
 * 我的收藏
 */
class EventCollectScrollListener implements AbsListView.OnScrollListener {
    final EventCollectActivity activity;
    EventCollectScrollListener(EventCollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            //当ListView不滚动的时候
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Loads the next page only when the list is not marked as at its bottom and
                // scrolling has stopped.
                if(!activity.isBottom){
                    int lastItemPosition = activity.event_listview.getLastVisiblePosition();
                    // Position 0 is excluded so an empty or single-row list never triggers paging.
                    // The list has no footer, so the last data row, size - 1, must be visible.
                    if(lastItemPosition != 0 && lastItemPosition == activity.beansList.size() - 1){
                        activity.setDialogIsShow(true);
                        if(activity.FLAG == 2){
                            activity.getCampActivity("ACTION_GET_CAMP_ACTIVITY");
                        }else{
                            activity.getActivity("ACTION_GET_ACTIVIES");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
