/*
 * A ViewPager whose paging by touch can be turned off. While slideEnabled is false it neither
 * intercepts nor handles touch events, so they pass on to other views, and setCurrentItem can
 * still change pages from code.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	/** 默认可以滑动 */
	private boolean slideEnabled = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (slideEnabled)
			return super.onInterceptTouchEvent(event);
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (slideEnabled)
			return super.onTouchEvent(event);
		return false;
	}
	
	/**
	 * 设置是否可以滑动
	 * false 不可以滑动
	 * @param enabled
	 */
	public void setIsSlide(boolean enabled) {
		this.slideEnabled = enabled;
	}

}
