/*
 * Serves a fixed array of views to a ViewPager as a nearly endless list. Each page position maps
 * onto the array by modulo, so with three views, position 7 shows views[1].
 */
package com.lanlalor.birdrv.widget.calendar;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class CalendarViewAdapter extends PagerAdapter {
	private View[] views;

	public CalendarViewAdapter(View[] cardViews) {
		this.views = cardViews;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// When every view is already attached, the needed view is detached first, since a view can
		// have only one parent.
		if (((ViewPager) container).getChildCount() == views.length) {
			((ViewPager) container).removeView(views[position
					% views.length]);
		}
		((ViewPager) container).addView(views[position % views.length], 0);
		return views[position % views.length];
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View)object);
	}

	public View[] getViews(){
		return views;
	}

}
