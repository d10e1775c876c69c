/*
 * Adapts banners to MyAdGallery by handing their picture URLs to init. It also adapts an
 * ItemClickCallback to the gallery's AdGalleryClickCallback.
 */
package com.lanlalor.birdrv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanlalor.birdrv.bean.Banner;

/**
 * 首页Banner轮播：显示各Banner的图片，点击时以Banner的位置回调ItemClickCallback。
 */
public class BannerGallery extends MyAdGallery {

	public BannerGallery(Context context) {
		super(context);
	}

	public BannerGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化并开始自动轮播，banners为空时显示defaultRes，其余参数同MyAdGallery.init。
	 */
	public void initBanners(Context context, Banner[] banners, int[] defaultRes, int interval,
			LinearLayout dots, int dotOn, int dotOff) {
		// Null banners leave urls null for init; an empty array gives an empty urls array.
		String[] urls = null;
		if (banners != null) {
			urls = new String[banners.length];
			for (int i = 0; i < banners.length; i++) {
				// URLs keep the banner order, so gallery position i belongs to banners[i].
				urls[i] = banners[i].getBannerPic();
			}
		}
		init(context, urls, defaultRes, interval, dots, dotOn, dotOff);
	}

	public void setMyOnItemClickListener(final ItemClickCallback callback) {
		setMyOnItemClickListener(new AdGalleryClickCallback() {
			@Override
			public void onItemClick(int position) {
				// The gallery position is passed unchanged to onItemSelected.
				callback.onItemSelected(position);
			}
		});
	}
}
