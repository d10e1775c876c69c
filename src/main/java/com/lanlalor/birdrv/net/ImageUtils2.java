/*
 * Image helpers: one shrinks a picture and saves it as JPEG, one resolves a gallery Uri to a file
 * path, and one starts the camera so the shot is written to a given file.
 */
package com.lanlalor.birdrv.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {
	/** 拍照的请求码，onActivityResult按它取照片 */
	private static final int REQUEST_CAMERA = 2456;
	/** 压缩后图片的最长边 */
	private static final int MAX_SIDE = 1280;

	/**
	 * 把图片缩到最长边不超过1280像素，按quality（0-100）存为JPEG
	 * @param src 原图路径
	 * @param dst 压缩后的路径
	 */
	public static void compressImage(String src, String dst, int quality) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, not the pixels, so choosing a sample size
		// costs no bitmap memory.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		options.inSampleSize = 1;
		// Doubling keeps the sample size a power of two. For example, 4000x3000 goes from 1 to 2
		// (2000) to 4 (1000) and stops at 4, since 1000 is not above 1280.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		// An unreadable source decodes to null, so no output file is written.
		if (bitmap == null)
			return;
		try {
			FileOutputStream out = new FileOutputStream(dst);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Recycled in finally, so the pixel memory is released even when writing the file
			// fails.
			bitmap.recycle();
		}
	}

	/**
	 * 相册返回的Uri对应的文件路径
	 */
	public static String getFilePath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// Without a cursor, the Uri's own path is returned; an empty cursor gives null instead.
		if (cursor == null)
			return uri.getPath();
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 打开相机，照片存到file
	 */
	public static void openCamera(Activity activity, File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// The result comes back to this activity's onActivityResult under REQUEST_CAMERA, and the
		// photo itself is read from file.
		activity.startActivityForResult(intent, REQUEST_CAMERA);
	}
}
