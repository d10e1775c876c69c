/*
 * Loads more of the comment list when scrolling stops at its end, on behalf of
 * TravelNotesDetailsActivity. Only the idle state is handled; onScroll does nothing.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.widget.AbsListView;

class TravelNotesDetailsScrollListener implements AbsListView.OnScrollListener {

    TravelNotesDetailsScrollListener(TravelNotesDetailsActivity travelNotesDetailsActivity) {
		this.activity = travelNotesDetailsActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	final TravelNotesDetailsActivity activity;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_IDLE:
			// 判断滑动到了底部
            if (activity.isBottom) {
					return;
                } else {
                    int pos = activity.comment_list.getLastVisiblePosition();
                    // 0表示没有数据
                    if (pos != 0) {
                        // The load fires only when the last visible position equals the comment
                        // count, e.g. 10 comments and position 10.
                        if (pos == activity.commentList.size()) {
                            // 加载请求评论列表
                            activity.getTravelsDetail();
                        }
                    }
                }
			break;
		}
	}
}
