/*
 * Converts dp to pixels by the display density; e.g. 10 dp at density 2.0 gives 20.5, which the
 * cast truncates to 20.
 */
package com.teltetra.common.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class WindowUtils {

	/** dp转px，四舍五入 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
