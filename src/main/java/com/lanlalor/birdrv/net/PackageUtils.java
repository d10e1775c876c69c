/*
 * Package and text checks: the app's version code, the list of installed packages, a blank-text
 * test, and a test that text holds only Chinese characters, letters and digits.
 */
package com.lanlalor.birdrv.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtils {

	/**
	 * 当前应用的版本号，取不到时为0
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 已安装的应用，用于判断是否装了微信等
	 */
	public static List<PackageInfo> getInstalledPackages(Context context) {
		return context.getPackageManager().getInstalledPackages(0);
	}

	/**
	 * null、空串或只有空白
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * 只含汉字、字母和数字
	 */
	public static boolean isValidText(String text) {
		// matches needs the whole string to fit, and + needs at least one character, so an empty
		// string is false. For example, "ab12" is true and "ab 12" is false.
		return text != null && text.matches("[\\u4e00-\\u9fa5a-zA-Z0-9]+");
	}
}
