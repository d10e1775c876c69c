/*
 * Handles the date screen's confirm button and its two month arrows for the DateActivity it holds.
 * Confirm always finishes the activity, and when FLAG is 1 it first sets RESULT_OK, adding the
 * selected date strings under "dates". The arrows move the activity's ViewPager one page, bounded
 * by the activity's page index and maxMonth.
 */
package com.lanlalor.birdrv.activity.DateActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;

class ButtonClickListener implements android.view.View.OnClickListener {

    final DateActivity activity;

    ButtonClickListener(DateActivity dateActivity) {
        super();
        activity = dateActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ensure_btn: {
                if (activity.FLAG == 1) {
                    Intent intent = new Intent();
                    // A null list still reports RESULT_OK, only without the dates extra.
                    if (null != activity.selectDates) {
                        intent.putStringArrayListExtra("dates",
                                activity.selectDates);
                        activity.setResult(Activity.RESULT_OK, intent);
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                    }
                }
                activity.finish();
                break;
            }
            case R.id.btn_pre_month_icon: {
                if (activity.page != 0) {
                    activity.mViewPage.setCurrentItem(activity.mViewPage
                            .getCurrentItem() - 1);
                }
                break;
            }
            case R.id.btn_next_month_icon: {
                // page counts from 0, so maxMonth - 1 is the last page; with maxMonth 6 the arrow
                // stops moving at page 5.
                if (activity.page < activity.maxMonth - 1) {
                    activity.mViewPage.setCurrentItem(activity.mViewPage
                            .getCurrentItem() + 1);
                }
                break;
            }
            default:
                break;
        }
    }
}
