/*
 * Keeps the three guide dots of NavigationActivity in step with the pager: the dot for the current
 * page gets guide_yuan_cur and the other two get guide_yuan.
 */
package com.lanlalor.birdrv.activity;

import android.support.v4.view.ViewPager;

import com.lanlalor.birdrv.R;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final NavigationActivity activity;

	GuidePageChangeListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Called repeatedly while dragging, and position is the leftmost visible page. Dragging
		// from page 0 towards 1 keeps the first dot current until page 1 fills the view, while
		// dragging back from 1 switches to the first dot at once. A position above 2 changes
		// nothing.
		if (position == 0) {
			this.activity.tab_on1
					.setBackgroundResource(R.drawable.guide_yuan_cur);
			this.activity.tab_on2.setBackgroundResource(R.drawable.guide_yuan);
			this.activity.tab_on3.setBackgroundResource(R.drawable.guide_yuan);
		} else if (position == 1) {
			this.activity.tab_on1.setBackgroundResource(R.drawable.guide_yuan);
			this.activity.tab_on2
					.setBackgroundResource(R.drawable.guide_yuan_cur);
			this.activity.tab_on3.setBackgroundResource(R.drawable.guide_yuan);
		} else if (position == 2) {
			this.activity.tab_on1.setBackgroundResource(R.drawable.guide_yuan);
			this.activity.tab_on2.setBackgroundResource(R.drawable.guide_yuan);
			this.activity.tab_on3
					.setBackgroundResource(R.drawable.guide_yuan_cur);
		}
	}

	@Override
	public void onPageSelected(int position) {
	}
}
