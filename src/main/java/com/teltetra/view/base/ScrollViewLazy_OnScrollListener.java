package com.teltetra.view.base;

/**
 * ScrollViewLazy滑动停止后的位置监听
 */
public interface ScrollViewLazy_OnScrollListener {

	/** 滑动到底部 */
	void onBottom();

	/** 滑动到顶部 */
	void onTop();

	/** 停在顶部与底部之间 */
	void onScroll();
}
