/*
 * Receives each bitmap that ImageBrowseManageUtil finishes loading and passes it, with its url, to
 * the view's pager adapter through addBitmapList.
 */
package com.teltetra.view.base;

import android.graphics.Bitmap;

import com.teltetra.utils.ImageBrowseManageUtil;

final class BitmapLoadCallback  implements
		ImageBrowseManageUtil.LoadimgCallback {

	private ImageBrowseView view;

	BitmapLoadCallback(ImageBrowseView view) {
		this.view = view;
	}

	/**
	 * 图片加载完成后加入到列表中。
	 */
	@Override
	public final void callback(String url, Bitmap bitmap) {
		this.view.pagerAdapter.addBitmapList(url, bitmap);
	}
}
