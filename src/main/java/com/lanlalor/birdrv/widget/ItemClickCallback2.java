package com.lanlalor.birdrv.widget;

/**
 * MyAdGallery的点击回调
 */
public interface ItemClickCallback2 {

	/** 点击了第position张图片 */
	void onItemClick(int position);
}
