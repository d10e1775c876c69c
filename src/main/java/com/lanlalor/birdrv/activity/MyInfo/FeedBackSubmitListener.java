/*
 * Checks feedback before sending it. Text that is empty after trimming, such as "   ", shows a
 * toast and stops. Otherwise a load dialog opens and complaintAdvice is called.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.text.TextUtils;
import android.view.View;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;
    FeedBackSubmitListener(FeedBackActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(activity.feedback_edit.getText().toString().trim())){
            activity.showToast("反馈内容不能为空,请重新输入");
            return;
        }

        activity.showLoadDialog("正在提交您的意见...");
        activity.complaintAdvice();
    }
}
