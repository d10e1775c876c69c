/*
 * Shows a decoded bitmap in an image view when run. ImageFetchThread posts it through the loader's
 * handler, so it runs on that handler's thread.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 位图更新Runnable
 */
final class BitmapDisplayRunnable implements Runnable {

	private Bitmap bitmap;
	private ImageView imageView;
	
	public BitmapDisplayRunnable(ImageSpecialLoader loader, ImageView imageView, Bitmap bitmap) {
		this.imageView = imageView;
		this.bitmap = bitmap;
	}
	
	@Override
	public final void run() {
		imageView.setImageBitmap(bitmap);
	}

}
