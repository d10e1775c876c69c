/*
 * Animates the content layout's right margin while the right panel opens or closes. doInBackground
 * adds the speed to the margin every 15 ms and publishes each step until the margin leaves the
 * range from minus the menu width to 0. It then clamps the margin, records whether the right menu
 * is visible and clears the sliding flag. Each step and the final value are written to the shared
 * layout params on the UI thread.
 */
package com.teltetra.view.base;

import android.os.AsyncTask;

/**
 * 右面板的展开或者收缩的动画。
 */
final class RightSlideTask extends AsyncTask<Integer, Integer, Integer> {
	private BidirSlidingLayout layout;

	RightSlideTask(BidirSlidingLayout layout) {
		this.layout = layout;
	}

	@Override
	protected Integer doInBackground(Integer... speed) {
		int rightMargin = layout.contentLayoutParams.rightMargin;
		// 根据传入的速度进行滑动，过程中不断更新rightMargin值，从而形成动画效果
		while (true) {
			rightMargin += speed[0];
			if (rightMargin < -layout.rightMenuLayoutParams.width) {
				rightMargin = -layout.rightMenuLayoutParams.width;
				break;
			}
			if (rightMargin > 0) {
				rightMargin = 0;
				break;
			}
			publishProgress(rightMargin);
			// 为了要有滑动的效果，这里需要延时一下。
			layout.sleep(15);
		}
		// 根据滑动方向记录右面板的状态
		if (speed[0] > 0) {
			// A positive speed ends at margin 0, recorded as the right menu hidden; a negative
			// speed ends at minus the menu width, recorded as shown.
			layout.isRightMenuVisible = false;
		} else {
			layout.isRightMenuVisible = true;
		}
		layout.setSliding(false);
		return rightMargin;
	}

	// 显示
	@Override
	protected void onPostExecute(Integer rightMargin) {
		layout.contentLayoutParams.rightMargin = rightMargin;
		layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
	}

	// 更新
	@Override
	protected void onProgressUpdate(Integer... rightMargin) {
		layout.contentLayoutParams.rightMargin = rightMargin[0];
		layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
		layout.onContentMoved();
	}
}
