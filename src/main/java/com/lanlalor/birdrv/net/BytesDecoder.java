/*
 * Turns Base64 text into raw bytes using Android's default flags.
 */
package com.lanlalor.birdrv.net;

import android.util.Base64;

/**
 * Base64文本转为字节，DesUtil.decrypt解密前的一步
 */
public class BytesDecoder {
	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
