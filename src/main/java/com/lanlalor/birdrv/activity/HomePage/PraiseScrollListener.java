/*
 * Asks the praise activity for more praises when scrolling stops with the last list item fully in
 * view, unless the activity has marked the list as at its end.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.support.v7.widget.RecyclerView;

class PraiseScrollListener extends RecyclerView.OnScrollListener {
	final MyPraiseActivity activity;

	PraiseScrollListener(MyPraiseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView,
			int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		switch (newState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			if (!activity.isBottom) {
				// 滚动停止时，若 lastpostion 是最后一行则加载更多
				int lastpostion = activity.manager.findLastCompletelyVisibleItemPosition();
				// With 10 items, a load starts only when position 9 is the last fully visible one;
				// 0 is excluded, so a one-item list never loads more from here.
				if (lastpostion != 0
						&& lastpostion == activity.commentList.size() - 1) {
					activity.getPraises();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx,
			int dy) {
		super.onScrolled(recyclerView, dx, dy);
	}
}
