/*
 * A carousel view: a full-size CustomViewPager, with a bottom row of ImageView indicators, one per
 * item. loadData discards all previous pages and builds new ones. In loop mode it adds a copy at
 * each end, so setViewPagerCurrentItem shifts pager indexes by one. Auto-sliding runs a thread
 * that counts remainingTime down each second and sends message 2 to the AutoSlideHandler. The
 * network loadData variants first show the default images, then a worker thread downloads the URLs
 * and sends message 1 with their paths. Package-private fields are shared with these helper
 * classes.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teltetra.adapter.ImageBrowsePagerAdapter;
import com.teltetra.common.utils.WindowUtils;
import com.teltetra.utils.ImageBrowseManageUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件
 */
public class ImageBrowseView extends RelativeLayout {

	/**
	 * The auto thread takes 1000 ms off remainingTime each second, and at 0 it slides and restarts
	 * at autoChangeTime - 1000. With 3000 the values go 2000, 1000, 0, so there is one slide every
	 * 3 s.
	 */
	int autoChangeTime;		// 自动轮播时间间距（毫秒）
	int remainingTime;		// 自动轮播剩余时间
	private Context context;
	ImageBrowsePagerAdapter pagerAdapter;
	CustomViewPager viewPager;
	/**
	 * The same list object is handed to the adapter, so pages added here show once
	 * notifyDataSetChanged is called.
	 */
	List pageViews;
	private LinearLayout indicatorLayout;
	int currentIndex;			// 当前标识按钮索引
	int pageMark, lastPageMark;
	private int selectedItem;// 加载时默认第几个Btn标识初始选中
	/**
	 * -1 uses the platform radio-button images, 0 shows no image, and any other value is used as
	 * the indicator image, with the selected state marking the current page.
	 */
	private int markResId = -1;		// 默认按钮图片
	ImageBrowseManageUtil imageManager;
	private OnClickListener navigationListener;
	private PageInfo navButtonAttr;
	private View navigationLastView;
	ImageBrowseView_OnPageListener pagerListener;

	public ImageBrowseView(Context context) {
		super(context);
		this.context = context;
		this.init();
	}
	
	public ImageBrowseView(Context context, AttributeSet atts) {
		super(context, atts);
		this.context = context;
		this.init();
	}
	
	/**
	 * Field initializers run before the constructor body, so the handler already exists when
	 * init() runs.
	 */
	Handler handler = new AutoSlideHandler(this);	// 自动轮播Handler
	/**
	 * The running slide thread keeps looping only while autoChanging is true and autoChangeThread
	 * still refers to it.
	 */
	boolean autoChanging;
	Thread autoChangeThread;
	
	/**
	 * 初始化方法
	 */
	private void init() {
		this.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		
		this.viewPager = new CustomViewPager(this.context);
		this.viewPager.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
		// 设置viewpager的滑动速度
		try {
			// mScroller is a private ViewPager field, reached by reflection. If the lookup or set
			// throws, the exception is printed and the pager keeps its own scroller.
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			FixedSpeedScroller mScroller = new FixedSpeedScroller(this.viewPager.getContext(), new AccelerateInterpolator());
			// Every page change, by swipe or by setCurrentItem, then animates in 300 ms with an
			// accelerating curve.
			mScroller.setmDuration(300);
			mField.set(this.viewPager, mScroller);
		} catch(Exception e) {
			e.printStackTrace();
		}
		this.addView(this.viewPager);
		
		this.indicatorLayout = new LinearLayout(this.context);
		this.indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutParams buttomLayoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		buttomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The indicator row sits 20 dp above the bottom edge, on top of the pager.
		buttomLayoutParams.bottomMargin = WindowUtils.dip2px(this.context, 20);
		this.indicatorLayout.setLayoutParams(buttomLayoutParams);
		this.addView(this.indicatorLayout);
		this.pageViews = new ArrayList();
		this.imageManager = new ImageBrowseManageUtil(this.context);
		this.pagerAdapter = new ImageBrowsePagerAdapter(this.pageViews);
		this.viewPager.setAdapter(this.pagerAdapter);
		// 设置OnPageChangeListener事件
		this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	/**
	 * 根据当前页面跟新指针
	 * @param currentPage
	 */
	final void updateIndicator(int currentPage) {
		// Only children that exist are visited, so an index outside the row, such as -1, leaves
		// every indicator unselected.
		for(int i=0;i<this.indicatorLayout.getChildCount();i++) {
			ImageView indicatorItem = (ImageView) this.indicatorLayout.getChildAt(i);
			if(i == currentPage) {
				if(this.markResId == -1) {
					indicatorItem.setImageResource(android.R.drawable.radiobutton_on_background);
				} else if(this.markResId == 0) {
					// With markResId 0, both branches clear the image, so no mark is shown at all.
					indicatorItem.setImageBitmap(null);
				} else {
					// Only the selected flag changes here, so the drawable set from markResId must
					// itself look different when selected.
					indicatorItem.setSelected(true);
				}
			} else {
				if(this.markResId == -1) {
					indicatorItem.setImageResource(android.R.drawable.radiobutton_off_background);
				} else if(this.markResId == 0) {
					indicatorItem.setImageBitmap(null);
				} else {
					indicatorItem.setSelected(false);
				}
			}
		}
	}
	
	/**
	 * 添加页面
	 * @param position
	 * @param count
	 * @param type
	 * @param obj
	 */
	private void addPage(int position, int count, String type, Object obj) {
		// When a last view is set and looping is off, the last position uses that view as it is,
		// and obj is not read for it. With 3 images, position 3 of 4 is the caller's view.
		if(this.navigationLastView != null && position == (count - 1) && !this.pagerAdapter.isLoopSlide()) {
			this.pageViews.add(this.navigationLastView);
		} else {
			RelativeLayout pageLayout = new RelativeLayout(this.context);
			pageLayout.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
			
			ImageView image = new ImageView(this.context);
			image.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setId(100);
			
			if(this.pagerListener != null) {
				// Click listeners are attached only if the pager listener was set before loadData.
				// Setting it later does not change pages already built.
				image.setOnClickListener(new ItemClickListener(this));
			}
			pageLayout.addView(image);
			
			// This button is reached only when no last view is set, because that case is handled
			// by the first branch.
			if(this.navigationListener != null && position == (count - 1) && !this.pagerAdapter.isLoopSlide()) {
				Button btn = new Button(this.context);
				LayoutParams btnLayout = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				btnLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				btnLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				btnLayout.bottomMargin = WindowUtils.dip2px(this.context, 15);
				btnLayout.rightMargin = WindowUtils.dip2px(this.context, 10);
				btn.setLayoutParams(btnLayout);
				btn.setPadding(WindowUtils.dip2px(this.context, 15), 0, WindowUtils.dip2px(this.context, 15), 0);
				if(this.navButtonAttr != null) {
					// The int stored by setNavigationBtnAttribute as position is used here as the
					// button's background resource.
					btn.setBackgroundResource(this.navButtonAttr.position);
					btn.setText(this.navButtonAttr.label);
				} else {
					btn.setText("开始体验");
				}
				btn.setOnClickListener(this.navigationListener);
				pageLayout.addView(btn);
			}
			
			// Type "1" reads an int array and tags the image with the number as text. Types "2"
			// and "3" read string arrays. Any other type gives a page with no image loaded.
			if(type.equals("1")) {
				int[] arr = (int[]) obj;
				image.setTag(arr[position]+"");
				this.imageManager.loadImage(image, type, arr[position]);
			} else if(type.equals("2")) {
				String[] arr = (String[]) obj;
				image.setTag(arr[position]);
				this.imageManager.loadImage(image, type, arr[position]);
			} else if(type.equals("3")) {
				String[] arr = (String[]) obj;
				image.setTag(arr[position]);
				this.imageManager.loadImage(image, type, arr[position]);
			}
			this.pageViews.add(pageLayout);
		}
	}
	
	/**
	 * 清空储存空间中缓存的图片信息
	 */
	public void clearSpace() {
		this.imageManager.clearSpace();
	}
	
	public int getDefaultImg() {
		return this.imageManager.getDefaultImg();
	}
	
	/**
	 * 获取从网络上获取下来的图片路径
	 * @return
	 */
	public String getImgPath() {
		return this.imageManager.getImgPath();
	}
	
	/**
	 * 获取ViewPager对象
	 * @return
	 */
	public ViewPager getViewPager() {
		return this.viewPager;
	}
	
	/**
	 * 查询当前是否为循环轮播
	 * @return
	 */
	public boolean isLoopSlide() {
		return this.pagerAdapter.isLoopSlide();
	}
	
	/**
	 * 加载图片
	 * @param type
	 * @param obj
	 * @param isLoopSlide
	 */
	public void loadData(String type, Object obj, boolean isLoopSlide) {
		// This must run first, because the extra-page count and addPage both read the adapter's
		// loop flag.
		this.setLoopSlide(isLoopSlide);
		
		int length = 0;
		// An unknown type gives length 0, so no images are shown.
		if(type.equals("1")) {
			length = ((int[])obj).length;
		} else if(type.equals("2")) {
			length = ((String[])obj).length;
		} else if(type.equals("3")) {
			length = ((String[])obj).length;
		}
		
		// Each call rebuilds from scratch, discarding the old indicators, page list, adapter
		// cache, pager children and the manager's stored images.
		this.indicatorLayout.removeAllViews();
		this.pageViews.clear();
		this.pagerAdapter.clearCach();
		this.viewPager.removeAllViews();
		this.clearSpace();
		
		// 记录当前索引
		this.currentIndex = this.selectedItem;
		// 添加btn
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// When not looping, the caller's last view counts as an extra page and indicator.
		if(this.navigationLastView != null && !this.pagerAdapter.isLoopSlide()) {
			// For example, 3 images plus a last view give 4 indicators and 4 pages.
			++length;
		}
		for(int i=0;i<length;i++) {
			ImageView btn = new ImageView(this.context);
			if(this.markResId == -1) {
				btn.setImageResource(android.R.drawable.radiobutton_off_background);
			} else if(this.markResId == 0) {
				btn.setImageBitmap(null);
			} else {
				btn.setImageResource(this.markResId);
			}
			btn.setPadding(WindowUtils.dip2px(this.context, 2), 0, WindowUtils.dip2px(this.context, 2), 0);
			btn.setLayoutParams(layoutParams);
			this.indicatorLayout.addView(btn);
		}
		
		// 设置初始选中的标识按钮
		this.updateIndicator(this.selectedItem);
		
		// Loop mode pads both ends: a copy of item length-1 goes first and a copy of item 0 goes
		// last, so a swipe past either end shows the opposite end. So 3 items give 5 pages.
		if(this.pagerAdapter.isLoopSlide()) {
			this.addPage(length-1, length, type, obj);
		}
		
		for(int i=0;i<length;i++) {
			this.addPage(i, length, type, obj);
		}
		
		if(this.pagerAdapter.isLoopSlide()) {
			this.addPage(0, length, type, obj);
		}

		this.pagerAdapter.notifyDataSetChanged();
		// Both 0 and -1 open the first item. With -1, updateIndicator above has marked no
		// indicator.
		if(this.selectedItem == 0 || this.selectedItem == -1) {
			this.setViewPagerCurrentItem(0);
		} else {
			this.setViewPagerCurrentItem(this.selectedItem);
		}
	}
	
	/**
	 * 从网络加载图片
	 * @param urls
	 * @param def 默认图片
	 * @param isLoopSlide
	 */
	public void loadData(String[] urls, int def, boolean isLoopSlide) {
		// Shows a single page with the default resource first. The downloaded paths then reach the
		// handler as message 1 from the worker thread.
		this.loadData("1", new int[]{def}, isLoopSlide);
		// 新线程加载轮播图
		new Thread(new ImageBrowseView$loadImgRunnable(this, urls)).start();
	}
	
	/**
	 * 从网络加载图片
	 * @param urls
	 * @param defPaths 默认图片
	 * @param isLoopSlide
	 */
	public void loadData(String[] urls, String[] defPaths, boolean isLoopSlide) {
		// The default paths load as type "2", with one page per path.
		this.loadData("2", defPaths, isLoopSlide);
		// 新线程加载轮播图
		new Thread(new ImageBrowseView$loadImgRunnable(this, urls)).start();
	}
	
	/**
	 * 设置自动播放间隔时间
	 * @param times
	 */
	public void setAutoChangeTime(int times) {
		// A running slide thread reads autoChangeTime at each reset, so a new interval applies
		// from the next slide.
		this.autoChangeTime = times;
		this.remainingTime = this.autoChangeTime;
	}

	/**
	 * 设置默认图片
	 * @param defaultImg
	 */
	public void setDefaultImg(int defaultImg) {
		this.imageManager.setDefaultImg(defaultImg);
	}
	
	/**
	 * 设置网络图片存储路径
	 * @param filePath
	 */
	public void setImgPath(String filePath) {
		this.imageManager.setImgPath(filePath);
	}
	
	/**
	 * 设置viewPager是否可以左右滑动
	 * false 不可以滑动
	 * @param istrue
	 */
	public void setIsSlide(boolean istrue) {
		if (viewPager != null)
			this.viewPager.setIsSlide(istrue);
	}
	
	/**
	 * 设置是否为循环滚动图片
	 * @param isLoopSlide
	 */
	public void setLoopSlide(boolean isLoopSlide) {
		this.pagerAdapter.setLoopSlide(isLoopSlide);
		if(isLoopSlide) {
			// Only loop mode gives the image manager a loading callback, and turning loop off
			// removes it.
			this.imageManager.setLoadingCallback(new BitmapLoadCallback(this));
		} else {
			this.imageManager.setLoadingCallback(null);
		}
	}
	
	/**
	 * 设置标识按钮资源id
	 * @param markResId
	 */
	public void setMarkResId(int markResId) {
		this.markResId = markResId;
	}
	
	/**
	 * 设置跳转按钮属性
	 * @param lable
	 * @param position
	 */
	public void setNavigationBtnAttribute(String lable, int position) {
		this.navButtonAttr = new PageInfo(this, (byte) 0);
		this.navButtonAttr.label = lable;
		this.navButtonAttr.position = position;
	}
	
	/**
	 * 设置最后一个界面（最后一个界面不再动态添加，使用此处设置的View）
	 * @param lastView
	 */
	public void setNavigationLastView(View lastView) {
		this.navigationLastView = lastView;
	}
	
	/**
	 * 设置跳转按钮监听事件
	 * 如果该按钮监听时间不为null，则在最后一项中自动显示该按钮
	 * @param listener
	 */
	public void setNavigationListener(OnClickListener listener) {
		this.navigationListener = listener;
	}
	
	/**
	 * 设置分页监听器
	 * @param listener
	 */
	public void setOnPagerListener(ImageBrowseView_OnPageListener listener) {
		this.pagerListener = listener;
	}
	
	/**
	 * 设置默认选择第几张图
	 * @param item
	 */
	public void setSelectItem(int item) {
		// This is read only by the next loadData call.
		this.selectedItem = item;
	}
	
	/**
	 * 设置viewPager显示第几张图
	 * @param position
	 */
	public void setViewPagerCurrentItem(int position) {
		if(this.pagerAdapter.isLoopSlide()) {
			// Pager page 0 is the copy of the last item, so item 0 is pager page 1.
			this.viewPager.setCurrentItem(position + 1);
		} else {
			this.viewPager.setCurrentItem(position);
		}
	}
	
	/**
	 * 开启自动轮播
	 */
	public void startAutoChangeViewpager() {
		// A running loop exits at its next once-per-second check, as the new thread takes over.
		this.stopAutoChangeViewpager();
		// The thread sleeps 1 s before its first check, so this start value makes the first slide
		// come one full interval later: 3000 gives 3 s.
		this.remainingTime = this.autoChangeTime-1000;
		this.autoChanging = true;
		this.autoChangeThread = new ImageBrowseView$autoChangeViewpagerThread(this);
		this.autoChangeThread.start();
	}
	
	/**
	 * @功能描述 停止自动轮播
	 */
	public void stopAutoChangeViewpager() {
		// The thread stops at its next check, within about a second, and sends no further message.
		this.autoChanging = false;
	}
}
