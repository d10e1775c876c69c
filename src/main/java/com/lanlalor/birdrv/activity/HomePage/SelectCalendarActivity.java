/*
 * Shows a month calendar in a ViewPager and lets the user mark future dates that are not occupied.
 * Three CalendarCard views are reused for all pages by page index modulo 3, starting at page 498.
 * Paging, by swipe or by the month buttons, records the direction in mDirection, and
 * updateCalendarView then moves that page's card one month forward or back, or just redraws it.
 * Occupied dates arrive in the car_time extra and go into CalendarUtil's click list together with
 * the user's own picks, while the selected day comes from the order_data extra. Each change to the
 * click list is pushed to CalendarUtil before the visible card is refreshed.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.LoginResult;
import com.lanlalor.birdrv.widget.calendar.CalendarCard;
import com.lanlalor.birdrv.widget.calendar.CalendarDate;
import com.lanlalor.birdrv.widget.calendar.CalendarListener;
import com.lanlalor.birdrv.widget.calendar.CalendarUtil;
import com.lanlalor.birdrv.widget.calendar.CalendarViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历的ui
 */
public class SelectCalendarActivity extends BaseActivity implements View.OnClickListener, CalendarListener {

    //region 控件
    private TextView right_text;
    private ViewPager mViewPager;
    private RelativeLayout btnNextMonthRl;//下一月
    private RelativeLayout btnPreMonthRl;//前一月
    private ImageButton preImgBtn;//前一月
    private ImageButton nextImgBtn;//下一月
    private TextView monthText;//显示月份
    private ImageButton closeImgBtn;
    //endregion

    //region 变量
    public static final int FLAG_BOOK_RV = 1;//给露营车预定选择日历用的
    /**
     * Compared with FLAG_BOOK_RV in clickDate, where a match blocks date selection.
     */
    private int FLAG = 0;//选择日历的标识
    private String ACTION_GET_RV_FREE_TIME = "ACTION_GET_RV_FREE_TIME";//获取该车空闲时间
    private CalendarCard[] mShowViews;
    /**
     * The page the pager last settled on; measureDirection compares each new page against it. It
     * starts at 498, the page setViewPager opens on.
     */
    private int mCurrentIndex = 498;//当前view的下标 初始值爲看到的
    /**
     * Read and then reset to NO_SILDE by updateCalendarView, so a direction applies to one update
     * only.
     */
    private SlideMode mDirection = SlideMode.NO_SILDE;
    private String limousine_id;//车id
    private CalendarViewAdapter adapter;
    private CalendarCard[] views;
    private String order_data = "";//获取出车日期
    private boolean isSeeOrder = true;//表示是否能看到订单行程
    /**
     * Entries are LoginResult objects used as date records: the token holds the date string, and
     * the user id is "1" or "2", flipping each time the same date is clicked.
     */
    private ArrayList clickList;//表示点击选中的日期
    private ArrayList mList;//这是后台穿过来的时间
    /**
     * Counts month-button presses from 498; the buttons keep it between 498 and 501, so they reach
     * at most three months past the first page.
     */
    private int index = 498;
    //endregion

    //region 生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_selectcalendar);
        right_text = (TextView) findViewById(R.id.right_text);
        mViewPager = (ViewPager) findViewById(R.id.vp_calendar);
        preImgBtn = (ImageButton) findViewById(R.id.ib_prev);
        nextImgBtn = (ImageButton) findViewById(R.id.ib_next);
        monthText = (TextView) findViewById(R.id.tv_month);
        closeImgBtn = (ImageButton) findViewById(R.id.ib_close);
        btnNextMonthRl = (RelativeLayout) findViewById(R.id.btn_next_month_rl);
        btnPreMonthRl = (RelativeLayout) findViewById(R.id.btn_pre_month_rl);
        btnNextMonthRl.setOnClickListener(this);
        btnPreMonthRl.setOnClickListener(this);
        closeImgBtn.setOnClickListener(this);

        // 498 % 3 is 0, so page 498 uses views[0], 499 uses views[1], 500 uses views[2], and 501
        // uses views[0] again.
        views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
        }
        adapter = new CalendarViewAdapter(views);
        setViewPager();
        clickList = new ArrayList();
        mList = new ArrayList();
        order_data = this.getIntent().getStringExtra("order_data");
        isSeeOrder = this.getIntent().getBooleanExtra("isSeeOrder", false);
        // The occupied dates list is replaced by the intent extra and may become null; clickDate
        // checks for null before reading it.
        mList = (ArrayList) this.getIntent().getSerializableExtra("car_time");
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                LoginResult loginResult = new LoginResult();
                // Occupied dates enter the click list trimmed and marked "1", the same form
                // clickDate gives a freshly picked date.
                loginResult.setUserId("1");
                loginResult.setToken(((String) mList.get(i)).trim());
                clickList.add(loginResult);
            }
            CalendarUtil.setClickList(clickList);
            // mDirection is still NO_SILDE here, so the first card is redrawn in place with the
            // occupied marks.
            updateCalendarView(mCurrentIndex);
        }
        if (TextUtils.isEmpty(order_data)) {
            // With no order date, 0 is passed as the selected day.
            CalendarUtil.setSelectedDay(0);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date mDate = sdf.parse(order_data);
                // getDate returns only the day of the month, so for an order on the 15th only 15
                // reaches CalendarUtil; the year and month are dropped here.
                CalendarUtil.setSelectedDay(mDate.getDate());
                updateCalendarView(mCurrentIndex);
            } catch (ParseException e) {
                // An unparsable order_data skips both setting the selected day and the refresh.
                e.printStackTrace();
            }
        }
        right_text.setOnClickListener(new SelectCalendarClickListener(this));
    }
    //endregion

    //region  方法
    private void setViewPager() {
        mViewPager.setAdapter(adapter);
        // Matches the 498 starting value of mCurrentIndex and index.
        mViewPager.setCurrentItem(498);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // The direction must be measured first, because updateCalendarView reads
                // mDirection and then resets it.
                measureDirection(arg0);
                updateCalendarView(arg0);
            }
        });
    }
    //endregion

    //region 监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close:
                this.finish();
                break;
            case R.id.btn_pre_month_rl:
                index--;
                // A back press at 498 is undone and refused with a toast, so the buttons never go
                // before the starting month.
                if (index < 498) {
                    index = 498;
                    ToastUtils.showTextToast(this, "不能查看之前的日期");
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    // If the page listener has already handled the move, mCurrentIndex equals the
                    // new item, so measureDirection leaves the direction at NO_SILDE and this call
                    // only refreshes the card.
                    measureDirection(mViewPager.getCurrentItem());
                    updateCalendarView(mViewPager.getCurrentItem());
                }
                break;
            case R.id.btn_next_month_rl:
                index++;
                // Three forward presses reach 501; a fourth is undone and refused with a toast.
                if (index > 501) {
                    index = 501;
                    ToastUtils.showTextToast(this, "不能查看之后的日期");
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    measureDirection(mViewPager.getCurrentItem());
                    updateCalendarView(mViewPager.getCurrentItem());
                }
                break;
        }
    }

    @Override
    public void clickDate(CalendarDate date) {
        // Picking works only outside FLAG_BOOK_RV mode and when the isSeeOrder extra was true;
        // that extra defaults to false when absent.
        if (FLAG == FLAG_BOOK_RV) {
            return;
        } else {
            if (isSeeOrder == false) {
                return;
            }
        }

        // CLICK is neither RIGHT nor LEFT, so updateCalendarView refreshes the card in place.
        mDirection = SlideMode.CLICK;
        // Month and day are not zero padded, so month 3 day 5 ends in "-3-5"; an occupied date
        // from car_time matches only if it is written the same way.
        String date_str = date.year + "-" + date.month + "-" + date.day;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String now_time = sdf.format(calendar.getTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int data = calendar.get(Calendar.DATE);
        // Rejects today and every earlier date: year, then month, then day are compared in turn,
        // and <= makes an equal day count as past.
        if (date.year < year
                || (date.year == year && (date.month < month
                || (date.month == month && date.day <= data)))) {
            ToastUtils.showTextToast(this, "不能选择之前的日期");
            return;
        }

        // Breaking out of this labelled block on an occupied date skips both the toggle and the
        // refresh.
        loop:
        {
            for (int i = 0; mList != null && i < mList.size(); i++) {
                if (((String) mList.get(i)).equals(date_str)) {
                    ToastUtils.showTextToast(this, "日期已占用");
                    break loop;
                }
            }

            LoginResult loginResult = new LoginResult();
            loginResult.setToken(date_str);
            loginResult.setUserId("1");
            // A matching entry has its user id flipped between "1" and "2". j reaches the list
            // size only when the last entry is checked without a match: with two other dates, i=0
            // gives j=1 and i=1 gives j=2, which equals the size, so the date is appended.
            if (clickList.size() != 0) {
                int j = 0;
                for (int i = 0; i < clickList.size(); i++) {
                    if (((LoginResult) clickList.get(i)).getToken().equals(
                            loginResult.getToken())) {
                        if (((LoginResult) clickList.get(i)).getUserId()
                                .equals("1")) {
                            ((LoginResult) clickList.get(i)).setUserId("2");
                        } else {
                            ((LoginResult) clickList.get(i)).setUserId("1");
                        }
                        break;
                    } else {
                        j++;
                        if (j == clickList.size()) {
                            clickList.add(loginResult);
                            break;
                        }
                    }
                }

            } else {
                clickList.add(loginResult);
            }

            // The updated list is handed to CalendarUtil again before the card for mCurrentIndex
            // is refreshed.
            CalendarUtil.setClickList(clickList);
            updateCalendarView(mCurrentIndex);
        }
    }

    @Override
    public void changeDate(CalendarDate date) {
        // Called with the date of the card being shown; the header is built from its year and
        // month.
        monthText.setText(date.year + "年" + date.month + "月");
    }
    //endregion

    //region 工具类
    //计算方向
    private void measureDirection(int arg0) {
        // An equal page leaves mDirection as it was, for example CLICK set by clickDate.
        if (arg0 > mCurrentIndex) {
            mDirection = SlideMode.RIGHT;
        } else if (arg0 < mCurrentIndex) {
            mDirection = SlideMode.LEFT;
        }
        mCurrentIndex = arg0;
    }

    // 更新日历视图
    private void updateCalendarView(int arg0) {
        mShowViews = (CalendarCard[]) adapter.getViews();
        if (mDirection == SlideMode.RIGHT) {
            // Only the card at arg0 % 3 is told to change month.
            mShowViews[arg0 % mShowViews.length].nextMonth();
        } else if (mDirection == SlideMode.LEFT) {
            mShowViews[arg0 % mShowViews.length].previousMonth();
        } else {
            mShowViews[arg0 % mShowViews.length].refresh();
        }
        // Reset so that the next refresh, such as one after a click, does not shift the month
        // again.
        mDirection = SlideMode.NO_SILDE;
    }
    //endregion


}
