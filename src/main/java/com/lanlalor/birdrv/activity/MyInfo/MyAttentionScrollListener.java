/*
 * Loads more followed users when the list comes to rest with its last data row visible and the
 * activity's isBottom flag is not set. Only the idle scroll state does anything; the per-frame
 * scroll callback is empty.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

class MyAttentionScrollListener implements AbsListView.OnScrollListener {
    final MyAttentionActivity activity;

    MyAttentionScrollListener(MyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                //没有滚动到底部时
                if (!activity.isBottom) {
                    int lastVisableItem = activity.fans_listview.getLastVisiblePosition();//最后一个可见项
                    // A last visible position of 0 is also what a list showing only its first row
                    // reports, so a one-row list never loads more from here.
                    if (lastVisableItem != 0) {//不空的时候判断，否者第一次进来的时候会加载数据
                        // The list has no footer, so the last data row is the size minus one.
                        if (lastVisableItem == activity.mapsList.size() - 1) {//滑到最后一项时
                            // This uses ACTION_GET_ATTENTION, not the ACTION_GET_ATTENTION_PAGE
                            // code used by the refresh handler.
                            activity.getMyAttention("ACTION_GET_ATTENTION");//加载数据
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    /*
                     * firstVisibleItem表示第一个可见得item序号，visibleItemCount表示当前显示得item数量，totalItemCount表示总得item数量
                     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
