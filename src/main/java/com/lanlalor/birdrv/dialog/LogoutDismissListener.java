/*
 * Dismisses the logout dialog first, then after 100 ms runs LogoutTask, which clears the user data
 * and returns to MainActivity.
 */
package com.lanlalor.birdrv.dialog;

import android.os.Handler;
import android.view.View;

class LogoutDismissListener implements View.OnClickListener {
    final LogoutDialog dialog;

    LogoutDismissListener(LogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        new Handler().postDelayed(new LogoutTask(this), 100L);
    }
}
