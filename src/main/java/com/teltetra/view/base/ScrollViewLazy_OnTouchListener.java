/*
 * Callback that receives the touch events ScrollViewLazy passes on, with their view.
 */
package com.teltetra.view.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * ScrollViewLazy触摸事件监听
 */
public interface ScrollViewLazy_OnTouchListener {

	void onTouch(View view, MotionEvent event);
}
