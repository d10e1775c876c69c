package com.teltetra.view.base;

import android.support.v4.view.ViewPager;

/**
 * Keeps currentPosition in step with the pager and handles the loop's wrap-around.
 */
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
		view.currentPosition = position;
	}

	/**
	 * 当页面滚动状态改变时
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:// 什么都没做。
			if (!view.adapter.isLoopSlide()) {
				view.onPageChanged(view.currentPosition);
			} else {
				// In loop mode the first and last pages are copies; when the scroll settles on
				// one, the pager jumps without animation to the matching real page, e.g. with 5
				// pages, 0 becomes 3 and 4 becomes 1.
				int tmpOld = view.currentPosition;
				if (view.currentPosition == 0) {
					view.currentPosition = view.pageViews.size() - 2;
				} else if (view.currentPosition == view.pageViews.size() - 1) {
					view.currentPosition = 1;
				}
				view.lastPageMark = view.pageMark;
				if (tmpOld != view.currentPosition) {
					view.viewPager.setCurrentItem(view.currentPosition, false);
					// The callback position is shifted by one so real pages are reported from 0.
					view.onPageChanged(view.currentPosition - 1);
				} else {
					view.onPageChanged(view.currentPosition - 1);
				}
			}
			break;

		default:
			break;
		}
	}
}
