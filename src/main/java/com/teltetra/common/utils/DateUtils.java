/*
 * Formats the current moment with a new SimpleDateFormat on each call, using the default locale
 * and time zone; an invalid pattern throws IllegalArgumentException.
 */
package com.teltetra.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

	/**
	 * 按给定格式返回当前时间，例如"yyyy-MM-dd HH:mm:ss"。
	 */
	public static String getCurrentTimeString(String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
	}
}
