/*
 * Loads the next page of the home feed once scrolling stops at the end of the list. The isBottom
 * flag turns this off once no further pages remain.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

class  HomePageScrollListener implements AbsListView.OnScrollListener {
    final  HomePageFragment fragment;

    HomePageScrollListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING://2 正在飞速滑动
                break;
            case SCROLL_STATE_IDLE://0 停止滚动
                // When isBottom is true, scrolling never triggers a fetch.
                if (!fragment.isBottom) {
                    int lastItem = fragment.contentListView.getLastVisiblePosition();//屏幕中最后一个可见条目索引
                    // The list has a leading row, so the last data row sits at position
                    // travelList.size(). With 10 items, stopping at position 10 loads more.
                    // Position 0 is skipped, so an empty list does not fetch.
                    if (lastItem != 0 && lastItem == fragment.travelList.size()) {
                        fragment.loadBanners();
                    }
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL: //正在滚动 1
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
