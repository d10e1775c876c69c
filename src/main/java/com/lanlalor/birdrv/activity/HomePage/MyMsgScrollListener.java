/*
 * Fetches more conversations once scrolling stops on the last row, unless isBottom is set.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

class MyMsgScrollListener implements AbsListView.OnScrollListener {
   final MyMsgActivity activity;

    MyMsgScrollListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_FLING://2 正在飞速滑动
                break;
            case SCROLL_STATE_IDLE://0 停止滚动
                // Once isBottom is true, scrolling never fetches.
                if (!activity.isBottom) {
                    int lastItem = activity.myMsgList.getLastVisiblePosition();//屏幕中最后一个可见条目索引
                    // The list has no header, so the final row is messageList.size() - 1; zero is
                    // skipped.
                    if (lastItem != 0 && lastItem == activity.messageList.size() - 1) {
                        activity.getContacters();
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
