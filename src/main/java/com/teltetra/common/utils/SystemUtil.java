package com.teltetra.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统功能工具类
 */
public class SystemUtil {

	/** 打开拨号界面并填入号码 */
	public static void doCallOrder(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// NEW_TASK lets a context that is not an Activity, such as the application, start the
		// dialer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
