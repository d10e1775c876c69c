/*
 * Fetches one image for a list position on its own thread. It checks the URL, then gets a local
 * file: type "1" downloads into the loader's image directory under the URL's last segment without
 * its extension, and type "2" uses the URL itself as a file path. It decodes the file, scaled when
 * both thumbnail sizes are set, and caches the bitmap under the URL. It then posts a
 * BitmapDisplayRunnable after a delay, but only if the position is inside the loader's visible
 * range or the loader is unlimited. The loader's loadCount, minLoad, maxLoad and unlimited fields
 * are shared by all fetch threads.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;

import java.io.File;

/**
 * 图片抓取线程
 */
final class ImageFetchThread extends Thread {
	private ImageSpecialLoader loader;
	private int position;
	private ImageView imageView;
	private String url;
	private String type;
	private int thumbWidth = 0;
	private int thumbHeight = 0;
	
	/**
	 * If either size is 0, the whole file is decoded unscaled.
	 */
	public ImageFetchThread(ImageSpecialLoader loader, int position, ImageView imageView, int thumbWidth, int thumbHeight, String url, String type) {
		this(loader, position, imageView, url, type);
		this.thumbWidth = thumbWidth;
		this.thumbHeight = thumbHeight;
	}
	
	public ImageFetchThread(ImageSpecialLoader loader, int position, ImageView imageView, String url, String type) {
		this.loader = loader;
		this.position = position;
		this.imageView = imageView;
		this.url = url;
		this.type = type;
	}
	
	/**
	 * 停止下载线程
	 */
	public final void stopLoading() {
		// The run checks this flag once, after the file is ready and before decoding, so an
		// interrupt after that check does not stop the display.
		this.interrupt();
	}
	
	@Override
	public final void run() {
		Bitmap bitmap = null;
		File imgFile = null;
		
		if(StringUtil.isNull(url) || !this.url.contains("/") || !this.url.contains(".") || this.url.lastIndexOf("/") >= this.url.lastIndexOf(".")) {
			LogUtil.e("ImageSpecialLoader", "URL<"+this.url+">路径不合法！");
			return;
		}
		
		String imgPath = null;
		if(this.type != null && this.type.equals("1")) {	//从URL获取文件
			// 从全路径截取文件名（不含后缀）
			String fileName = url.substring(url.lastIndexOf("/")+1, url.lastIndexOf("."));
			
			// 判断是该文件是否已经在本地缓存了
			imgFile = new File(loader.imgPath+fileName);
			// A false result ends the fetch with nothing decoded, cached or shown.
			if(!loader.downloadFile(url, imgFile)) {
				return;
			}
			imgPath = imgFile.toString();
		} else if(this.type != null && this.type.equals("2")) {
			imgPath = this.url;
		} else {
			// Any other type, or null, ends the fetch without doing anything.
			return;
		}
		// A fetch stopped by stopLoading() shows and caches nothing.
		if(isInterrupted()) {
			return;
		}
		// loadCount is the shared display delay in ms. Each fetch adds 10, and the end of run()
		// wraps it back to 10 once it reaches 50.
		loader.loadCount += 10;
		
		if(thumbWidth != 0 && thumbHeight != 0) {
			bitmap = ImageUtils.getImageThumbnail(imgPath, this.thumbWidth, this.thumbHeight);
		} else {
			bitmap = BitmapFactory.decodeFile(imgPath);
		}
		// The bitmap is cached before the range check, so it is stored whether or not it is shown.
		loader.addBitmapToCache(this.url, bitmap);
		// Both bounds are inclusive: with minLoad 3 and maxLoad 8, position 8 is still shown.
		if((this.position <= loader.maxLoad && this.position >= loader.minLoad) || loader.unlimited) {
			loader.handler.postDelayed(new BitmapDisplayRunnable(loader, this.imageView, bitmap), loader.loadCount);
		}
		
		// Starting from 10, fetches that finish one after another post at 20, 30, 40 and 50 ms,
		// and the next one waits 20 again.
		if(loader.loadCount >= 50) {
			loader.loadCount = 10;
		}
	}
}
