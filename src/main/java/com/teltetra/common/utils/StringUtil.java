package com.teltetra.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 判断字符串是否为空：null、空白串或服务器下发的"null"均视为空。
	 */
	public static boolean isNull(String str) {
		// e.g. "  NULL " trims to "NULL" and counts as empty, as does a string made only of
		// whitespace.
		return str == null || str.trim().length() == 0
				|| "null".equalsIgnoreCase(str.trim());
	}

	/**
	 * 以UTF-8对字符串做URL编码，null编码为空串。
	 */
	public static String urlencode(String str) {
		if (str == null) {
			return "";
		}
		try {
			// A null input is returned as "" above; any other string is encoded, so spaces become
			// "+".
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java runtime must support, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
	}
}
