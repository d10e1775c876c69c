/*
 * Shows a short text toast; Toast.makeText needs a thread with a Looper, normally the UI thread.
 */
package com.teltetra.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 */
public class ToastUtils {

	/** 显示一条短时文字提示 */
	public static void showTextToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
