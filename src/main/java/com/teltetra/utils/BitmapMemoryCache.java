package com.teltetra.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

final class BitmapMemoryCache extends LruCache {
	BitmapMemoryCache(
            ImageBrowseManageUtil owner, int cacheSize) {
		super(cacheSize);
	}

	@Override
	protected final int sizeOf(Object paramK, Object paramV) {
		// Size is in kilobytes to match the KB budget in the constructor; a bitmap under 1 KB
		// counts as 0 and costs nothing against the limit.
		final Bitmap bitmap = (Bitmap) paramV;
		// The cache size will be measured in kilobytes rather than
		// number of items.
		return Build.VERSION.SDK_INT > 11 ? bitmap.getByteCount() /1024 
				: bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}
}
