/*
 * Serves the DateActivity's prebuilt calendarCards array to a ViewPager, one card per page. Each
 * page object is the card view itself, so isViewFromObject compares by identity and destroyItem
 * only detaches the view.
 */
package com.lanlalor.birdrv.activity.DateActivity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class CalendarPagerAdapter extends PagerAdapter {
	final DateActivity		activity;

	CalendarPagerAdapter(DateActivity dateactivity) {
		super();
		activity = dateactivity;
	}

	/**
	 * addView throws if the view already has a parent, so when the pager holds as many children as
	 * there are cards, this position's card is detached before being added back at index 0.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		// remove the card first if every card is already attached
		if (((ViewPager)container).getChildCount() == activity.calendarCards.length) {  
            ((ViewPager)container).removeView(activity.calendarCards[position]);  
        }  
        ((ViewPager)container).addView(activity.calendarCards[position], 0);  
		return activity.calendarCards[position];
	}

	public int getCount() {
		return activity.calendarCards.length;
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == (View) obj;
	}

	public void destroyItem(ViewGroup container, int position, Object obj) {
		((ViewPager) container).removeView((View) obj);
	}

}
