/*
 * Keeps no logic of its own; every call is passed on unchanged.
 */
package com.lanlalor.birdrv.net;

/**
 * 图片压缩，同ImageUtils2.compressImage
 */
public class ImageCompressUtils {
	public static void compressImage(String src, String dst, int quality) {
		ImageUtils2.compressImage(src, dst, quality);
	}
}
