/*
 * Passes every size change of this RelativeLayout to one ScrollViewListener, reusing its four int
 * arguments for width and height.
 */
package com.lanlalor.birdrv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 尺寸变化（如软键盘弹出、收起）时通知监听器的RelativeLayout。
 */
public class MRelativeLayout extends RelativeLayout {

	/**
	 * Only one listener is kept; setting another replaces it, and null stops the calls.
	 */
	private ScrollViewListener sizeChangedListener;

	public MRelativeLayout(Context context) {
		super(context);
	}

	public MRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 尺寸变化时以(宽, 高, 原宽, 原高)回调listener.onScrollChanged */
	public void setOnSizeChangedListener(ScrollViewListener listener) {
		this.sizeChangedListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The super call runs first; on the first layout the old width and height reported are 0.
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangedListener != null) {
			sizeChangedListener.onScrollChanged(w, h, oldw, oldh);
		}
	}
}
