package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.net.InputMethodUtil;

/**
 * Routes taps on the profile screen to the mobile, edit and email actions.
 */
class MyInfoClickListener implements View.OnClickListener {
    Intent intent = null;
    final MyInfoActivity activity;

    MyInfoClickListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case 2131427436:
            // Both views open the mobile screen with type "0"; the result comes back under request
            // code 5.
            case 2131427846:
                this.activity.startActivityForResult(new Intent(this.activity, ModifyMobileActivity.class).putExtra("type", "0"), 5);
                return;
            case 2131427528:
                this.intent = new Intent(this.activity, EditInfoActivity.class);
                // A copy of the stored intent is started, so later changes to the field do not
                // affect it.
                this.activity.startActivity(new Intent(this.intent));
                return;
            case 2131427842:
                InputMethodUtil.showKeyboard(this.activity, this.activity.email_edit);
                return;
            default:
                return;
        }
    }
}
