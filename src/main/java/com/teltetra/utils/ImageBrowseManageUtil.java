/*
 * Front end for loading images into ImageViews through a shared memory cache. loadImage starts a
 * BitmapLoadTask at once when the view already has a size, or registers a ViewLayoutLoader that
 * starts one after layout. The task reads and fills the cache through getBitmapFromMemCache and
 * addBitmapToMemoryCache, and uses downFile, imgPath, defaultImg and loadingCallback from this
 * object.
 */
package com.teltetra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.teltetra.common.utils.FileUtils;
import com.teltetra.common.utils.NetWorkUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图片加载和管理工具类。
 * 
 */
public class ImageBrowseManageUtil {
	Context context;
	String imgPath;
	LoadimgCallback loadingCallback;
	int defaultImg;

	public ImageBrowseManageUtil(Context context) {
		this.context = context;
		// maxMemory is in bytes, so this is the heap limit in KB, and an eighth of it becomes the
		// cache budget. This matches BitmapMemoryCache, which counts bitmaps in KB; e.g. a 64 MB
		// limit gives 65536 KB and an 8192 KB cache.
		final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
		final int cacheSize = memClass / 8;
		memoryCache = new BitmapMemoryCache(
				this,
				cacheSize);
	}

	private LruCache memoryCache;
	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// The first bitmap stored under a key stays, and later ones for the same key are dropped.
		if (getBitmapFromMemCache(key) == null) {
			memoryCache.put(key, bitmap);
		}
	}

	public void clearSpace() {
		memoryCache.evictAll();
	}

	/**
	 * 下载网络图片到本地
	 * 
	 * @param imgURL
	 *            图片地址
	 */
	public boolean downFile(String imgURL) {
		// The local file name is the text after the last "/"; e.g. "a/b/c.png" becomes "c.png".
		// Different URLs that end in the same name therefore share one file.
		String fileName = imgURL.substring(imgURL.lastIndexOf("/") + 1);
		try {
			if (imgPath == null || imgPath.equals("")) {
				imgPath = FileUtils.getSDPATH();
			}
			File file = new File(imgPath + fileName);
			// An existing file counts as downloaded and returns true without fetching again.
			if (!file.exists()) {
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				return NetWorkUtils.downFile(imgURL, imgPath, fileName);
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return false;
	}

	public Bitmap getBitmapFromMemCache(String key) {
		final Bitmap memValue = (Bitmap) memoryCache.get(key);
		return memValue;
	}

	public int getDefaultImg() {
		return defaultImg;
	}

	/**
	 * 获取资源存储路径
	 * 
	 * @return 存储路径
	 */
	public String getImgPath() {
		return imgPath;
	}

	/**
	 * 加载图片
	 * 
	 * @param imageView
	 * @param imgType
	 *            <br>取值(1:Integer),(2:String),(3:String)\r\n 1-本地分组资源.2-SD卡图片.3-网络图片
	 * @param resource
	 *            <br>取值(1:Integer),(2:String),(3:String)\r\n 1-本地分组资源Id.2-SD卡路径.3-网络图片路径
	 */
	public void loadImage(ImageView imageView, String imgType, Object resource) {
		if (imageView == null) {
			LogUtil.e("ImageBrowseManageUtil", "图片控件为空");
		} else {
			// A view not yet laid out reports zero size, so loading waits for the next global
			// layout to get real thumbnail dimensions.
			if (imageView.getWidth() == 0 || imageView.getHeight() == 0) {
				imageView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewLayoutLoader(this,imageView, imgType, resource));
			} else {
				new BitmapLoadTask(this,imageView, imageView.getWidth(),
						imageView.getHeight()).execute(imgType, resource);
			}
		}
	}

	public void setDefaultImg(int defaultImg) {
		this.defaultImg = defaultImg;
	}

	/**
	 * 设置资源存储路径
	 * 
	 * @param imgPath
	 *            存储路径
	 */
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setLoadingCallback(LoadimgCallback loadingCallback) {
		this.loadingCallback = loadingCallback;
	}

	public interface LoadimgCallback {
		/**
		 * 图片加载后的触发方法
		 * 
		 * @param path
		 *            图片的缓存键
		 * @param bitmap
		 *            加载后的图片
		 */
		void callback(String path, Bitmap bitmap);
	}
}
