/*
 * Records the raw Y of each touch down and up on a ScrollViewLazy and stores up minus down as the
 * distance. On release it schedules message 1 to the view's handler 500 ms later, so ScrollHandler
 * checks the position after the delay.
 */
package com.teltetra.view.base;

import android.view.MotionEvent;
import android.view.View;

final class ScrollTouchListener implements View.OnTouchListener {

	private ScrollViewLazy scrollView;

	ScrollTouchListener(ScrollViewLazy scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View touchedView, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.scrollView.downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			this.scrollView.upY = event.getRawY();
			this.scrollView.distance = (this.scrollView.upY - this.scrollView.downY);

			if ((this.scrollView.contentView == null) || (this.scrollView.scrollListener == null))
				break;
			// 延时检查是否滚动到顶部或底部
			this.scrollView.handler.sendMessageDelayed(
					this.scrollView.handler.obtainMessage(1), 500L);
			break;
		default:
			break;
		}
		// Every event is forwarded to the extra listener, and returning false leaves the event to
		// the scroll view's own handling.
		if (this.scrollView.touchListener != null)
			this.scrollView.touchListener.onTouch(touchedView, event);
		return false;
	}
}
