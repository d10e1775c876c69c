/*
 * Shows a month calendar in a ViewPager that reuses three CalendarCard views across its pages,
 * starting at page 498. Marked dates are handed to CalendarUtil before the cards are built.
 * measureDirection records which way the pager moved, and updateCalendarView then steps the card
 * for that page a month forward or back, or redraws it. changeDate shows the month number in the
 * header.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.widget.calendar.CalendarCard;
import com.lanlalor.birdrv.widget.calendar.CalendarDate;
import com.lanlalor.birdrv.widget.calendar.CalendarListener;
import com.lanlalor.birdrv.widget.calendar.CalendarUtil;
import com.lanlalor.birdrv.widget.calendar.CalendarViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CalendarActivity extends BaseActivity implements View.OnClickListener,
		CalendarListener {

	// calendar
	private CalendarViewAdapter adapter;// 日历控件适配器
	private CalendarCard[] mShowViews;// 日历卡片滑动instance数组
	/**
	 * Last page index seen; a new index compared against it gives the slide direction. 498 % 3 is
	 * 0, so the first page maps to card 0.
	 */
	private int mCurrentIndex = 498;// 用于判断左右滑动日历
	private SlideAction mDirection = SlideAction.NO_SILDE;// 用于判断是向左滑还是向右滑
	ViewPager mViewPager;// 日历卡片ViewPager
	private ImageButton preImgBtn, nextImgBtn, closeImgBtn;// 向前，向后、关闭日历
	private TextView monthText;// 显示月份

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.calendar);

		mViewPager = (ViewPager) findViewById(R.id.calendar_date_vp);
		preImgBtn = (ImageButton) findViewById(R.id.calendar_pre_month_btn);
		nextImgBtn = (ImageButton) findViewById(R.id.calendar_next_month_btn);
		monthText = (TextView) findViewById(R.id.calendar_month_tv);
		closeImgBtn = (ImageButton) findViewById(R.id.calendar_close_btn);

		preImgBtn.setOnClickListener(this);
		nextImgBtn.setOnClickListener(this);
		closeImgBtn.setOnClickListener(this);

		List<String> haveBooks = new ArrayList<String>();
		haveBooks.add("2015-6-15");
		haveBooks.add("2015-6-18");
		haveBooks.add("2015-6-20");
		haveBooks.add("2015-6-26");
		CalendarUtil.setMarkedDates(haveBooks);
		// Three cards suffice because page i uses card i % 3: pages 497, 498 and 499 use cards 2,
		// 0 and 1.
		mShowViews = new CalendarCard[3];
		for (int i = 0; i < mShowViews.length; i++) {
			CalendarCard calendar = new CalendarCard(this, this);
			mShowViews[i] = calendar;
		}
		adapter = new CalendarViewAdapter(mShowViews);
		setViewPager();
	}

	private void setViewPager() {
		mViewPager.setAdapter(adapter);
		mViewPager.setCurrentItem(mCurrentIndex);
		System.out.println("======mViewPager=====");
		mViewPager
				.setOnPageChangeListener(new CalendarPageChangeListener(this));

	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.calendar_pre_month_btn:
			// The arrows only move the pager one page; the card update follows through the
			// page-change listener.
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
			break;
		case R.id.calendar_next_month_btn:
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			break;
		case R.id.calendar_close_btn:
			finish();
			break;
		default:
			break;
		}

	}

	public void clickDate(CalendarDate date) {
	}

	public void changeDate(CalendarDate date) {
		monthText.setText(date.month + "月");
	}

	/**
	 * An equal index leaves mDirection unchanged; moving from 498 to 499 sets RIGHT.
	 */
	final void measureDirection(int i) {
		if (i > mCurrentIndex) {
			mDirection = SlideAction.RIGHT;

		} else if (i < mCurrentIndex) {
			mDirection = SlideAction.LEFT;
		}
		mCurrentIndex = i;
	}

	final void updateCalendarView(int i) {
		// Cards are reread from the adapter before the page index is mapped onto one.
		mShowViews = (CalendarCard[]) adapter.getViews();

		// RIGHT moves the card one month forward, LEFT one month back, and anything else only
		// redraws it.
		if (mDirection == SlideAction.RIGHT) {
			mShowViews[i % mShowViews.length].nextMonth();
		} else if (mDirection == SlideAction.LEFT) {
			mShowViews[i % mShowViews.length].previousMonth();
		} else {
			mShowViews[i % mShowViews.length].refresh();
		}
		// Reset so a later update with no new measureDirection call only refreshes.
		mDirection = SlideAction.NO_SILDE;
	}

}
