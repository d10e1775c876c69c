/*
 * Plain holder for one button's settings, which SwipeMenuListView reads from the package-private
 * fields; unset values stay 0 or null.
 */
package com.lanlalor.birdrv.widget.swipeMenuListView;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮：背景、宽度（像素）、文字及其大小（sp）和颜色。
 */
public class SwipeMenuItem {

	private final Context context;
	Drawable background;
	/**
	 * Width in pixels; a width of 0 gives an invisible button that adds nothing to the menu width.
	 */
	int width;
	String title;
	int titleSize;
	int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	/** dp转px */
	public int dp2px(int dp) {
		// Rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5 + 0.5 = 23 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
