/*
 * Checks whether a string, once trimmed, has the shape of an email address; null returns false
 * instead of throwing.
 */
package com.teltetra.common.utils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class RegexUtils {

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/** 校验邮箱格式 */
	public boolean checkEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
