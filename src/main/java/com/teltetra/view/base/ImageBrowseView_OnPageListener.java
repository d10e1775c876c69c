package com.teltetra.view.base;

/**
 * 轮播图监听器
 */
public interface ImageBrowseView_OnPageListener {

	/** 点击第position张图片（循环模式下已换算为真实位置） */
	void onClick(int position);
}
