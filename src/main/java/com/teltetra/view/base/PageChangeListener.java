/*
 * Keeps ImageBrowseView.currentIndex in step with the selected page and refreshes the indicator
 * once scrolling stops. In loop mode the pages have one padding page at each end. Landing on a
 * padding page jumps, without animation, to the real page it mirrors, and the indicator gets an
 * index shifted down by one.
 */
package com.teltetra.view.base;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private ImageBrowseView view;

	PageChangeListener(ImageBrowseView view) {
		this.view = view;
	}

	/**
	 * 当页面滚动时
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * 当页面被选中时
	 */
	@Override
	public final void onPageSelected(int position) {
		view.currentIndex = position;
	}

	/**
	 * 当页面滚动状态改变时
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:// 什么都没做。
			if (!view.pagerAdapter.isLoopSlide()) {
				view.updateIndicator(view.currentIndex);
			} else {
				int tmpOld = view.currentIndex;
				if (view.currentIndex == 0) {
					// For example, with 5 pageViews, landing on padding page 0 jumps to 3, the
					// last real page, and landing on page 4 jumps to 1.
					view.currentIndex = view.pageViews.size() - 2;
				} else if (view.currentIndex == view.pageViews.size() - 1) {
					view.currentIndex = 1;
				}
				view.lastPageMark = view.pageMark;
				if (tmpOld != view.currentIndex) {
					view.viewPager.setCurrentItem(view.currentIndex, false);
					view.updateIndicator(view.currentIndex - 1);
				} else {
					view.updateIndicator(view.currentIndex - 1);
				}
			}
			break;

		default:
			break;
		}
	}
}
