/*
 * Static bitmap helpers: sampled thumbnails from files, a brightness filter on an ImageView,
 * drawing any Drawable into a Bitmap, and turning a picked image Uri into a file path through
 * document ids or the media store DATA column.
 */
package com.teltetra.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * 图片工具类
 */
public class ImageUtils {

	/**
	 * 按指定宽高生成图片缩略图（先按比例采样解码再居中裁剪），文件无法解码时返回null。
	 */
	public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass only reads the image size into options; no pixels are decoded.
		BitmapFactory.decodeFile(imagePath, options);
		options.inJustDecodeBounds = false;
		int sample = 1;
		if (width > 0 && height > 0 && options.outWidth > 0 && options.outHeight > 0) {
			// Floor division with the smaller ratio keeps the decoded image at least as large as
			// the target on both sides. For example, 4000x3000 into 200x200 gives ratios 20 and
			// 15, so the sample is 15.
			sample = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
		}
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		// Without a positive target size, the image is returned at its sampled size and not
		// cropped.
		if (bitmap == null || width <= 0 || height <= 0) {
			return bitmap;
		}
		// Crops the center to the exact size; the recycle flag frees the intermediate bitmap.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}

	/**
	 * 调整图片亮度，brightness为加到RGB上的值（负数变暗），0恢复原图。
	 */
	public static void changeLight(ImageView imageView, int brightness) {
		if (brightness == 0) {
			imageView.clearColorFilter();
			return;
		}
		ColorMatrix matrix = new ColorMatrix();
		// An identity matrix with brightness in the offset column for red, green and blue, leaving
		// alpha untouched. At 40, a red of 100 becomes 140, and results are clamped to 0..255.
		matrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0,
				brightness, 0, 0, 0, 1, 0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	/** Drawable转Bitmap */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size report -1, which is raised to 1, so a ColorDrawable,
		// for example, becomes a 1x1 bitmap.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 由相册/文件选择返回的Uri取得图片的绝对路径，取不到时返回null。
	 */
	public static String getImageAbsolutePath(Context context, Uri uri) {
		if (context == null || uri == null) {
			return null;
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// Document ids have the form type:rest, for example primary:DCIM/a.jpg.
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// Only the primary volume is resolved; ids on other volumes fall through to null.
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.media.documents".equals(uri.getAuthority())
					&& split.length > 1) {
				// The part after the colon is looked up as an _ID in the external images table.
				return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						MediaStore.Images.Media._ID + "=?", new String[] { split[1] });
			}
			// Document Uris from any other provider give null.
			return null;
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			// Other content Uris are queried directly for their DATA column.
			return getDataColumn(context, uri, null, null);
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		String column = MediaStore.Images.Media.DATA;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection,
					selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Reads the first row only; getColumnIndexOrThrow throws if the column is missing,
				// and the catch below turns that into null.
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} catch (RuntimeException e) {
			// Runtime errors, such as a refused query, are printed and treated as no result.
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including the early return.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
