/*
 * Resizes the animated view on every frame by writing the animator's current float value into the
 * height of the LayoutParams it was given.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;
import android.view.ViewGroup;

class HeightAnimUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {

	
	final ChooseCityAnimExecutor parent;
	private final ViewGroup.LayoutParams params;
	private final View view;
	HeightAnimUpdateListener(ChooseCityAnimExecutor parent,
			ViewGroup.LayoutParams params, View view) {
		super();
		this.parent = parent;
		this.params = params;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {
		// The float is truncated, so 149.7 becomes 149; setLayoutParams and requestLayout then
		// apply the new height.
		params.height = ((Float) animator.getAnimatedValue()).intValue();
		view.setLayoutParams(params);
		view.requestLayout();
	}

	
	
	
}
