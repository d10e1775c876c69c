/*
 * Handles the delayed check that ScrollTouchListener posts. On message 1 it tells the view's
 * scroll listener whether the content is at the bottom, at the top, or somewhere in between.
 */
package com.teltetra.view.base;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {

	private ScrollViewLazy scrollView;

	ScrollHandler(ScrollViewLazy scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1:
			// The bottom is reached when scrollY plus the visible height covers the content's
			// measured height, e.g. content 1000 with scrollY 700 and height 300.
			if (this.scrollView.contentView.getMeasuredHeight() <= this.scrollView
					.getScrollY() + this.scrollView.getHeight()) {
				if (this.scrollView.scrollListener != null)
					this.scrollView.scrollListener.onBottom();
			} else if (this.scrollView.getScrollY() == 0) {
				if (this.scrollView.scrollListener != null)
					this.scrollView.scrollListener.onTop();
			} else {
				if (this.scrollView.scrollListener == null)
					break;
				this.scrollView.scrollListener.onScroll();

			}
		}
	}
}
