/*
 * Stores and reads string values in a named private SharedPreferences file, through a lazily
 * created singleton that holds no state of its own.
 */
package com.teltetra.common.utils;

import android.content.Context;

/**
 * SharedPreferences读写工具类，file为存储文件名。
 */
public class SharedPreferenceUtils {

	private static SharedPreferenceUtils instance;

	public static synchronized SharedPreferenceUtils getInstance() {
		if (instance == null) {
			instance = new SharedPreferenceUtils();
		}
		return instance;
	}

	/** 存储字符串，返回是否写入成功 */
	public boolean put(Context context, String file, String key, String value) {
		// commit writes synchronously and returns whether the write succeeded, so this call blocks
		// the calling thread until the write is done.
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/** 读取字符串，未存储时返回null */
	public String getString(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
	}
}
