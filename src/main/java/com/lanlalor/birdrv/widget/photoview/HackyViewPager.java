/*
 * Plain ViewPager subclass that adds only the two standard constructors, so it behaves exactly
 * like ViewPager.
 */
package com.lanlalor.birdrv.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 浏览多张大图的ViewPager。
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
