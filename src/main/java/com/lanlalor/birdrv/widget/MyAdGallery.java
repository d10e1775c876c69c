/*
 * Pager that shows a looping run of images: remote urls loaded into SimpleDraweeView, or local
 * drawable resources when no urls are given. init must run first; it stores the data, builds one
 * dot per image, sets the adapter, jumps to a middle page and starts the timer. With two or more
 * images the page count is huge and each page maps to an image by remainder, so swiping never
 * reaches an end. PageListener keeps the dots in step and pauses or restarts the timer around
 * swipes.
 */
package com.lanlalor.birdrv.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 自动轮播的广告图：循环显示网络图片（无图片地址时显示默认图片），指示点随当前图片变化，
 * 点击时回调图片的位置。
 */
public class MyAdGallery extends ViewPager {

	/**
	 * Used to create page and dot views; null until init runs.
	 */
	private Context context;
	private String[] urls;
	private int[] defaultRes = new int[0];
	private int interval;
	private LinearLayout dots;
	private int dotOn;
	private int dotOff;
	private AdGalleryClickCallback clickCallback;
	private boolean autoScroll;

	/** 自动轮播：每隔interval毫秒切换到下一张 */
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// Stops rescheduling itself once autoScroll is cleared or fewer than two images
			// remain.
			if (autoScroll && getImageCount() > 1) {
				setCurrentItem(getCurrentItem() + 1, true);
				postDelayed(this, interval);
			}
		}
	};

	public MyAdGallery(Context context) {
		super(context);
		addOnPageChangeListener(new PageListener());
	}

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(new PageListener());
	}

	/**
	 * 初始化并开始自动轮播。
	 * 
	 * @param urls 图片地址，为空时显示defaultRes
	 * @param defaultRes 默认图片资源
	 * @param interval 自动轮播间隔（毫秒）
	 * @param dots 放置指示点的布局
	 * @param dotOn 当前图片的指示点资源
	 * @param dotOff 其他图片的指示点资源
	 */
	public void init(Context context, String[] urls, int[] defaultRes, int interval,
			LinearLayout dots, int dotOn, int dotOff) {
		this.context = context;
		// An empty url array is treated like null, so defaultRes is shown instead.
		this.urls = urls != null && urls.length > 0 ? urls : null;
		this.defaultRes = defaultRes == null ? new int[0] : defaultRes;
		this.interval = interval;
		this.dots = dots;
		this.dotOn = dotOn;
		this.dotOff = dotOff;
		int count = getImageCount();
		if (dots != null) {
			dots.removeAllViews();
			// Four density-independent pixels on each side, for example 8 px at density 2.
			int padding = (int) (4 * getResources().getDisplayMetrics().density);
			// No dots are added for zero or one image, and updateDots skips that case as well.
			for (int i = 0; i < count && count > 1; i++) {
				ImageView dot = new ImageView(context);
				dot.setPadding(padding, 0, padding, 0);
				dots.addView(dot);
			}
		}
		setAdapter(new AdAdapter());
		// 从中间开始，向两边都可以循环滑动
		setCurrentItem(count > 1 ? Integer.MAX_VALUE / 2 / count * count : 0, false);
		// The start page is a multiple of count, so it shows image 0. With 3 images,
		// Integer.MAX_VALUE / 2 / 3 * 3 = 1073741823, and 1073741823 % 3 = 0.
		updateDots(getCurrentItem());
		startAutoScroll();
	}

	public void setMyOnItemClickListener(AdGalleryClickCallback callback) {
		this.clickCallback = callback;
	}

	/**
	 * Clears any pending run before posting, so repeated calls leave one timer. With an interval
	 * of 0 or fewer than two images, only the flag is set.
	 */
	public void startAutoScroll() {
		autoScroll = true;
		removeCallbacks(scrollTask);
		if (interval > 0 && getImageCount() > 1) {
			postDelayed(scrollTask, interval);
		}
	}

	public void stopAutoScroll() {
		autoScroll = false;
		removeCallbacks(scrollTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The pending run is dropped when the view leaves the window; autoScroll is left as it is.
		removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}

	/**
	 * position is a pager page; its remainder by count selects the dot to highlight.
	 */
	private void updateDots(int position) {
		int count = getImageCount();
		if (dots == null || count <= 1) {
			return;
		}
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == position % count ? dotOn
					: dotOff);
		}
	}

	private int getImageCount() {
		return urls != null ? urls.length : defaultRes.length;
	}

	private class PageListener extends SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			updateDots(position);
			// 手动或自动切换后重新计时
			if (autoScroll) {
				startAutoScroll();
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// 手指拖动时暂停自动轮播
			if (state == SCROLL_STATE_DRAGGING) {
				removeCallbacks(scrollTask);
			} else if (state == SCROLL_STATE_IDLE && autoScroll) {
				// Once the pager settles, the timer restarts with a full interval.
				startAutoScroll();
			}
		}
	}

	/** 多于一张时页数为Integer.MAX_VALUE，位置对图片数取余 */
	private class AdAdapter extends PagerAdapter {

		/**
		 * With zero images the pager has no pages and instantiateItem is never called, so the
		 * remainder below never divides by zero.
		 */
		@Override
		public int getCount() {
			int count = getImageCount();
			return count > 1 ? Integer.MAX_VALUE : count;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// index is the image slot, for example page 1073741825 with 3 images gives 2; it is
			// also what the click callback receives.
			final int index = position % getImageCount();
			ImageView image;
			if (urls != null) {
				SimpleDraweeView drawee = new SimpleDraweeView(context);
				// A null url entry is parsed from an empty string rather than passed on as null.
				drawee.setImageURI(Uri.parse(urls[index] == null ? "" : urls[index]));
				image = drawee;
			} else {
				image = new ImageView(context);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageResource(defaultRes[index]);
			}
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickCallback != null) {
						clickCallback.onItemClick(index);
					}
				}
			});
			container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Makes every existing page be rebuilt when notifyDataSetChanged is called.
			return POSITION_NONE;
		}
	}
}
