/*
 * Single callback that MRelativeLayout also uses to report its new and old width and height.
 */
package com.lanlalor.birdrv.widget;

/**
 * 位置或尺寸变化监听：参数依次为新的横向、纵向值和原来的横向、纵向值。
 */
public interface ScrollViewListener {

	void onScrollChanged(int l, int t, int oldl, int oldt);
}
