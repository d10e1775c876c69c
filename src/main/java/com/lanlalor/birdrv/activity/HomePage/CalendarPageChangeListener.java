/*
 * Forwards each page selection in the calendar's ViewPager to the activity, which works out the
 * swipe direction and then redraws the calendar for that page; scroll events are ignored.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.support.v4.view.ViewPager;

class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {

	final CalendarActivity activity;

	CalendarPageChangeListener(CalendarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		System.out.println("===========" + arg0);
		activity.measureDirection(arg0);
		activity.updateCalendarView(arg0);

	}

}
