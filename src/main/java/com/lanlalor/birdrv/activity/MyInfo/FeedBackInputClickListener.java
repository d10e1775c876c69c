/*
 * Clicking this view opens the soft keyboard for feedback_edit through InputMethodUtil.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import com.lanlalor.birdrv.net.InputMethodUtil;

/**
 * 意见反馈
 */
class FeedBackInputClickListener implements View.OnClickListener {
    final FeedBackActivity activity;
    FeedBackInputClickListener(FeedBackActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        InputMethodUtil.showSoftInput(activity,activity.feedback_edit);
    }
}
