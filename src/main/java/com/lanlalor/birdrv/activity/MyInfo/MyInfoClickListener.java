/*
 * Routes clicks on MyInfoActivity's views. The mobile row or text opens ModifyMobileActivity for a
 * result, the right text opens EditInfoActivity, and the background shows the keyboard for the
 * email field.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.R;

class MyInfoClickListener implements View.OnClickListener {
    Intent intent = null;
    final MyInfoActivity activity;

    MyInfoClickListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mobile_text:
            case R.id.mobile_rl:
                // Request code 5 identifies this launch in the activity's result callback.
                this.activity.startActivityForResult(new Intent(this.activity, ModifyMobileActivity.class).putExtra("type", "0"), 5);
                return;
            case R.id.right_text:
                // The intent is kept in a field, and a copy of it is what gets started.
                this.intent = new Intent(this.activity, EditInfoActivity.class);
                this.activity.startActivity(new Intent(this.intent));
                return;
            case R.id.bg_ll:
                InputMethodUtil.showKeyboard(this.activity, this.activity.email_edit);
                return;
            default:
                return;
        }
    }
}
