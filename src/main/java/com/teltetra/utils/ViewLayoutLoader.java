/*
 * One-shot layout listener that runs after the view's next global layout. It starts a
 * BitmapLoadTask with the view's measured size and the type code and resource that loadImage
 * received.
 */
package com.teltetra.utils;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

final class ViewLayoutLoader implements ViewTreeObserver.OnGlobalLayoutListener {

    private ImageBrowseManageUtil owner;
	private final ImageView view;
	private final String url;
	private final Object param;

	ViewLayoutLoader(
            ImageBrowseManageUtil owner, ImageView view,
			String url, Object param) {
		this.owner = owner;
		this.view = view;
		this.url = url;
		this.param = param;
	}

	@Override
	public final void onGlobalLayout() {
		ViewTreeObserver obs = view.getViewTreeObserver();
		// Removing itself first means later layouts start no further tasks.
		obs.removeGlobalOnLayoutListener(this);
		new BitmapLoadTask(this.owner,view, view.getWidth(), view.getHeight())
				.execute(url, param);
	}
}
