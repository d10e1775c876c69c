/*
 * Handles the clear button on the system message screen. With an empty msgList it only shows a
 * toast; otherwise it calls delContacter. Clicks on other ids are ignored.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;

class SystemMessageClickListener implements View.OnClickListener{
  final SystemMessageActivity activity;

    SystemMessageClickListener(SystemMessageActivity s) {
      activity = s;
    }
  @Override
  public void onClick(View paramView) {
      switch (paramView.getId()) {
        case R.id.right_text:
          // msgList must be non-null here; size() below 1 is the empty case that skips
          // delContacter.
          if (activity.msgList.size() < 1) {
            ToastUtils.showTextToast(activity, "没有数据不需要清空");
          } else {
            activity.delContacter();
          }
          break;
        }
  }
  }
