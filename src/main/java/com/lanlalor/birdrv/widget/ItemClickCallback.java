package com.lanlalor.birdrv.widget;

/**
 * BannerGallery的点击回调
 */
public interface ItemClickCallback {

	/** 点击了第position个Banner */
	void onItemSelected(int position);
}
