/*
 * Applies messages to an ImageBrowseView on this handler's thread: what 1 reloads the images from
 * the String array in obj, and what 2 advances the pager by one page.
 */
package com.teltetra.view.base;

import android.os.Handler;
import android.os.Message;

final class AutoSlideHandler extends Handler {

	private ImageBrowseView view;

	AutoSlideHandler(ImageBrowseView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 1: {// 更新图片列表

			String[] imageArray = (String[]) msg.obj;
			view.loadData("2", imageArray, view.isLoopSlide());
			break;
		}
		case 2: {// 更新UI
			if (view.viewPager != null) {
				view.currentIndex++;
				// Clamps so that repeated ticks stay on the last page; with 5 pages, index 5
				// becomes 4.
				if (view.currentIndex > view.pagerAdapter.getCount() - 1) {
					view.currentIndex = view.pagerAdapter.getCount() - 1;
				}
				view.viewPager.setCurrentItem(view.currentIndex);
			}
			break;
		}
		default:
			break;
		}
	}

}
