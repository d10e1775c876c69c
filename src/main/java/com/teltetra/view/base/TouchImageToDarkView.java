/*
 * Darkens the image while it is pressed by calling ImageUtils.changeLight with -50 on down and 0
 * on up or cancel, then lets ImageView handle the event so clicks still fire.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.teltetra.common.utils.ImageUtils;

public class TouchImageToDarkView extends ImageView
{

	private boolean clickable = true;
	
	public TouchImageToDarkView(Context context)
	{
		super(context);
	}
	
	public TouchImageToDarkView(Context context,
			AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		
		// After setIsClick(false), every event returns false, so neither the shading nor
		// ImageView's click handling runs.
		if (clickable)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				ImageUtils.changeLight(TouchImageToDarkView.this, -50);
			} else if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL)
			{
				ImageUtils.changeLight(TouchImageToDarkView.this, 0);
			}
			return super.onTouchEvent(event);
		}
		else 
		{
			return false;
		}
	}
	public void setIsClick(boolean clickable)
	{
		this.clickable = clickable;
	}

}
