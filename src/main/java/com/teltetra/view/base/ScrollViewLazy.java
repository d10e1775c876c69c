/*
 * A ScrollView that records touch positions and the drag distance for its listeners. getView must
 * be called after the single child is added. It takes child 0, sets the internal touch listener
 * and creates the ScrollHandler. If there is no child, nothing is set up and handler stays null.
 * The package-private fields are there for those helper classes to read and write.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 类描述：ScrollView控件封装
 */
public class ScrollViewLazy extends ScrollView {
	
	Handler handler;
	/** 滑动View */
	View contentView;
	/** 手指按下时的坐标 */
	float downX;
	float downY; 
	/** 手指抬起时的坐标 */
	float upY;
	/** 当前手指位置与按下时的距离 */
	float distance;
	/** 触摸状态监听器 */
	ScrollViewLazy_OnTouchListener touchListener;
	/** 滑动监听器 */
	ScrollViewLazy_OnScrollListener scrollListener;
	/** 触摸事件监听 */
	private OnTouchListener touchHandler = new ScrollTouchListener(this);
	
	public ScrollViewLazy(Context context) {
		super(context);
	}
	
	public ScrollViewLazy(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public ScrollViewLazy(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
    }  
    
    /**
     * 获取滚动距离
     * @return
     */
    public float getDistance() {
    	// Returns the last distance written by the touch handling, and 0 until then.
    	return distance;
    }
    
    /**
	 * 取第一个View作为ScrollView的对象View
	 * ScrollView内的根视图永远只允许有一个视图
	 */
	public void getView() {
		contentView = this.getChildAt(0);
		// touchHandler is a View.OnTouchListener, so the call inside uses the platform
		// setOnTouchListener, not the overload below.
		if (contentView != null) {
			// 监听触摸事件
			setOnTouchListener(touchHandler);
			// 初始化Handler
			handler = new ScrollHandler(this);
		}
	}
    
    /**
	 * 滑动状态监听
	 * @param onScrollListener
	 */
	public void setOnScrollListener(ScrollViewLazy_OnScrollListener onScrollListener) {
		this.scrollListener = onScrollListener;
	}

	/**
	 * 触摸状态监听
	 * @param onTouchListener
	 */
	public void setOnTouchListener(ScrollViewLazy_OnTouchListener onTouchListener) {
		// This overload only stores the listener for the touch handling to call, and registers
		// nothing with the view.
		this.touchListener = onTouchListener;
	}
}
