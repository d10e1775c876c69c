/*
 * Animates the content layout's left margin while the left panel opens or closes. doInBackground
 * steps the margin by the given speed every 15 ms and publishes each step, stopping once the
 * margin passes 0 or the negative menu width. It then clamps the margin, records whether the menu
 * is visible and clears the sliding flag. onProgressUpdate and onPostExecute write the margin into
 * the shared layout params on the UI thread.
 */
package com.teltetra.view.base;

import android.os.AsyncTask;

/**
 * 左面板的展开或者收缩的动画。
 */
final class LeftSlideTask extends AsyncTask<Integer, Integer, Integer> {

	private BidirSlidingLayout layout;

	LeftSlideTask(BidirSlidingLayout layout) {
		this.layout = layout;
	}

	@Override
	protected Integer doInBackground(Integer... speed) {
		int leftMargin = layout.contentLayoutParams.leftMargin;
		// 根据传入的速度进行滑动，过程中不断更新leftMargin值，从而形成动画效果
		while (true) {
			leftMargin += speed[0];
			if (leftMargin < -layout.leftMenuLayoutParams.width) {
				leftMargin = -layout.leftMenuLayoutParams.width;
				break;
			}
			if (leftMargin > 0) {
				leftMargin = 0;
				break;
			}
			publishProgress(leftMargin);
			// 为了要有滑动的效果，这里需要延时一下。
			layout.sleep(15);
		}
		// 根据滑动方向记录左面板的状态
		if (speed[0] > 0) {
			// A positive speed climbs toward margin 0, so the left menu ends hidden; a negative
			// speed ends at minus the menu width, with the menu shown.
			layout.isLeftMenuVisible = false;
		} else {
			layout.isLeftMenuVisible = true;
		}
		layout.setSliding(false);
		return leftMargin;
	}

	@Override
	protected void onPostExecute(Integer leftMargin) {
		layout.contentLayoutParams.leftMargin = leftMargin;
		layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
	}

	@Override
	protected void onProgressUpdate(Integer... leftMargin) {
		layout.contentLayoutParams.leftMargin = leftMargin[0];
		layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
		layout.onContentMoved();

	}
}
