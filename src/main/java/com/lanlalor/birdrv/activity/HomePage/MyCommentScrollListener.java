/*
 * Fetches more comments once a scroll settles with the last row fully visible. isBottom turns this
 * off once no more remain.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.support.v7.widget.RecyclerView;

class MyCommentScrollListener extends RecyclerView.OnScrollListener {
    final  MyCommentActivity activity;

    MyCommentScrollListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_SETTLING://2 惯性滑动中
                break;
            case RecyclerView.SCROLL_STATE_IDLE://0 停止滚动
                if (!activity.isBottom) {
                    // Only a fully visible row counts, so a partly shown last row does not trigger
                    // a fetch.
                    int lastItem =activity. manager.findLastCompletelyVisibleItemPosition();
                    // The list has no header, so the final row is the size minus one; zero is skipped.
                    if (lastItem!= 0 && lastItem == activity.commentList.size() - 1) {
                        activity.getComment();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING: //正在拖动 1
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);

    }
}
