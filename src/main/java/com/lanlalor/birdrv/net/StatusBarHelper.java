/*
 * Colours the status and navigation bars by adding plain views, sized to the system bar heights,
 * to the window's decor view. Call setTranslucentStatus before enabling the status tint, because
 * tintView checks the translucent flag when it creates the status view. Only if the flag is set
 * does it pad the page content down by the bar height. Tint views are created once and reused, and
 * disabling a tint removes its view.
 */
package com.lanlalor.birdrv.net;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏：在透明的状态栏（和导航栏）后面放一块着色的视图。
 */
public class StatusBarHelper {
	private final Activity activity;
	private View statusBarView;
	private View navigationBarView;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setTranslucentStatus(boolean on) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		if (on) {
			params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			// Clearing with the complement leaves every other window flag as it was.
			params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		// The changed attributes must be set back on the window for the flag to take effect.
		activity.getWindow().setAttributes(params);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarView = tintView(statusBarView, enabled, "status_bar_height", Gravity.TOP);
	}

	public void setNavigationBarTintEnabled(boolean enabled) {
		navigationBarView = tintView(navigationBarView, enabled, "navigation_bar_height",
				Gravity.BOTTOM);
	}

	public void setStatusBarTintResource(int resId) {
		// Does nothing until the tint view exists, so enable the tint first; setTitleBarResource
		// does both in that order.
		if (statusBarView != null)
			statusBarView.setBackgroundResource(resId);
	}

	/** 状态栏和导航栏都着色 */
	public void setTintResource(int resId) {
		setStatusBarTintResource(resId);
		if (navigationBarView != null)
			navigationBarView.setBackgroundResource(resId);
	}

	/** 标题栏的颜色延伸到状态栏 */
	public void setTitleBarResource(int resId) {
		setStatusBarTintEnabled(true);
		setStatusBarTintResource(resId);
	}

	private View tintView(View view, boolean enabled, String sizeName, int gravity) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		if (!enabled) {
			if (view != null)
				decor.removeView(view);
			return null;
		}
		// An existing view is returned as it is, so enabling twice never stacks a second view.
		if (view != null)
			return view;
		Resources res = activity.getResources();
		int id = res.getIdentifier(sizeName, "dimen", "android");
		// If the platform has no such dimension, the view gets height 0 and shows nothing.
		int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
		view = new View(activity);
		decor.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height, gravity));
		// 透明的状态栏下，页面内容从状态栏（着色的视图）下方开始
		if (gravity == Gravity.TOP && (activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0)
			decor.findViewById(android.R.id.content).setPadding(0, height, 0, 0);
		return view;
	}
}
