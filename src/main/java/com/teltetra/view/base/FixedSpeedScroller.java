/*
 * A Scroller that runs every scroll for its stored duration, which is 1000 ms unless set. Both
 * startScroll overloads pass that value up, so any duration a caller such as ViewPager asks for is
 * ignored.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

	// 滑动时间的默认间隔
	private int duration = 1000;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public FixedSpeedScroller(Context context,
			Interpolator interpolator) {
		super(context, interpolator);
	}

	public int getmDuration() {
		return duration;
	}

	/**
	 * This takes effect at the next startScroll. A scroll already running keeps its length.
	 */
	public void setmDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
