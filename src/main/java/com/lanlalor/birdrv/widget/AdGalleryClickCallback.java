package com.lanlalor.birdrv.widget;

/**
 * MyAdGallery的点击回调
 */
public interface AdGalleryClickCallback {

	/** 点击了第position张图片 */
	void onItemClick(int position);
}
