/*
 * Serves a caller-supplied list of page views to a ViewPager, where each page holds an ImageView
 * with id 100. Bitmaps are cached by string key through addBitmapList. In loop mode,
 * instantiateItem gives each page's ImageView the cached bitmap keyed by the tag of the matching
 * real page, and destroyItem clears that ImageView again. loopSlide is read on every instantiate
 * and destroy, so a change only affects pages handled after it.
 */
package com.teltetra.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;

public class ImageBrowsePagerAdapter extends PagerAdapter {
    /**
     * Holds the caller's list itself, not a copy, so clearCach empties the caller's list too.
     */
    private List pageViews;
    private HashMap bitmapCache;
    private boolean loopSlide;

    public ImageBrowsePagerAdapter(final List pageViews) {
        this.pageViews = pageViews;
        this.bitmapCache = new HashMap();
        this.loopSlide = false;
    }

    /**
     * The first bitmap stored for a key wins and later ones are ignored, so replacing an image
     * needs clearCach first.
     */
    public void addBitmapList(final String key, final Bitmap value) {
        if (!this.bitmapCache.containsKey(key)) {
            this.bitmapCache.put(key, value);
        }
    }

    /**
     * Afterwards getCount returns 0 until views are added to the same list again.
     */
    public void clearCach() {
        this.pageViews.clear();
        this.bitmapCache.clear();
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position,
            final Object object) {
        // The ImageView is found before the page is removed; clearing it in loop mode detaches the
        // image while the bitmap stays in bitmapCache.
        final ImageView tmp = (ImageView) ((View) object)
                .findViewById(100);
        container.removeView((View) object);
        if (this.loopSlide) {
            tmp.setImageBitmap((Bitmap) null);
        }
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    @Override
    public int getItemPosition(final Object object) {
        // Every page is rebuilt on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        if (!this.loopSlide) {
            // Non-loop pages are inserted at index 0 while loop pages are appended; container
            // order does not matter, since isViewFromObject matches pages by identity.
            container.addView((View) this.pageViews.get(position), 0);
        } else {
            final ImageView currentImageBox = (ImageView) ((View) this.pageViews
                    .get(position)).findViewById(100);
            ImageView realImageBox;
            // The first and last pages show the image of the real page at the opposite end that
            // they copy, keyed by that ImageView's tag. With 5 pages, page 0 shows page 3's image
            // and page 4 shows page 1's. The tag must be non-null.
            if (position == 0) {
                realImageBox = (ImageView) ((View) this.pageViews
                        .get(this.pageViews.size() - 2)).findViewById(100);
            } else if (position == this.pageViews.size() - 1) {
                realImageBox = (ImageView) ((View) this.pageViews.get(1))
                        .findViewById(100);
            } else {
                realImageBox = (ImageView) ((View) this.pageViews.get(position))
                        .findViewById(100);
            }
            currentImageBox.setImageBitmap((Bitmap) this.bitmapCache
                    .get(realImageBox.getTag().toString()));
            container.addView((View) this.pageViews.get(position));
        }
        return this.pageViews.get(position);
    }

    public boolean isLoopSlide() {
        return this.loopSlide;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    public void setLoopSlide(final boolean loopSlide) {
        this.loopSlide = loopSlide;
    }
}
