/*
 * Keeps DateActivity in step with its calendar ViewPager. On each page selection it stores the
 * index in page, shows the month that many months after the current one, and hides the arrow at
 * the end that was reached.
 */
package com.lanlalor.birdrv.activity.DateActivity;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Calendar;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final DateActivity activity;

    PageChangeListener(DateActivity dateActivity) {
        super();
        activity = dateActivity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageSelected(int i) {
        activity.page = i;
        Calendar calendar = Calendar.getInstance();
        // Field 2 is Calendar.MONTH, and the lenient Calendar rolls overflow into the year:
        // November plus 3 gives February of the next year.
        calendar.set(2, calendar.get(2) + i);
        activity.tvCurrentMonth.setText(activity.format.format(calendar
                .getTime()));
        // Only the arrow at the reached end is hidden; the other arrow keeps its prior visibility
        // until a middle page is selected.
        if (activity.page == 0) {
            activity.btnPreMonthRl.setVisibility(View.GONE);
        } else if (activity.page == activity.maxMonth - 1) {
            activity.btnNextMonthRl.setVisibility(View.GONE);
        } else {
            activity.btnPreMonthRl.setVisibility(View.VISIBLE);
            activity.btnNextMonthRl.setVisibility(View.VISIBLE);
        }
    }
}
