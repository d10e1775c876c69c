/*
 * Animates a list section's height between zero and its full size for the expandable sticky-header
 * city list. The full height is looked up per view in the activity's mOriginalViewHeightPool,
 * which is shared by all calls. Per-frame resizing and the final visibility are handled by the two
 * listeners attached below.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;
import android.view.ViewGroup;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

/**
 * 选择城市
 *
 */
class ChooseCityAnimExecutor implements ExpandableStickyListHeadersListView.IAnimationExecutor {
	final ChooseCityActivity activity;

	ChooseCityAnimExecutor(ChooseCityActivity activity) {
		this.activity=activity;
	}

	@Override
	public void executeAnim(final View target, final int animType) {
		// animType 0 expands the view, 1 collapses it; skip if it is already in that state
		if ((1 == animType && target.getVisibility() != View.VISIBLE)
				|| (0 ==  animType && target.getVisibility() == View.VISIBLE)) {
			return;
		}
		// remember the view's full height the first time it is animated
		if (activity.mOriginalViewHeightPool.get(target) == null) {
			activity.mOriginalViewHeightPool.put(target, target.getHeight());
		}
		// Example: a cached height of 300 runs 0 to 300 when expanding and 300 to 0 when
		// collapsing, over 200 ms.
		int viewHeight = (Integer) activity.mOriginalViewHeightPool.get(target);
		float animStartY = animType == 0 ? 0f : viewHeight;
		float animEndY = animType == 0 ? viewHeight : 0f;

		final ViewGroup.LayoutParams lp = target.getLayoutParams();

		com.nineoldandroids.animation.ValueAnimator animator = com.nineoldandroids.animation.ValueAnimator.ofFloat(animStartY,
				animEndY);
		animator.setDuration(200L);
		// The view is made visible before starting so an expanding view shows while it grows from
		// zero.
		target.setVisibility(View.VISIBLE);
		animator.addListener(new HeightAnimListener(this, animType, target, viewHeight));
		animator.addUpdateListener(new HeightAnimUpdateListener(this, lp, target));
		animator.start();
	}
}
