/*
 * Finishes a height animation started by ChooseCityAnimExecutor by setting the final visibility
 * and writing the full height back into the view's layout params.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

class HeightAnimListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
	
	final ChooseCityAnimExecutor parent;
	private final int animType;
	private final View view;
	private final int targetHeight;
	
	
	
	HeightAnimListener(ChooseCityAnimExecutor parent, int animType, View view, int targetHeight) {
		super();
		this.parent = parent;
		this.animType = animType;
		this.view = view;
		this.targetHeight = targetHeight;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
		
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
		
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

			
			if(animType==0){
				view.setVisibility(View.VISIBLE);
			}else{
				view.setVisibility(View.GONE);
			}
			// The height goes back to the full value in both cases, so a collapsed view ends up
			// GONE rather than kept at zero height.
			view.getLayoutParams().height = targetHeight;
	}

	/**
	 * A cancelled animation leaves visibility and height as the last frame set them.
	 */
	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
		
	}

	


	
	
}
