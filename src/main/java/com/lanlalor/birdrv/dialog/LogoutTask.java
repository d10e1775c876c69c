/*
 * Clears the stored user data with clear2, then starts MainActivity with loginOut set to true,
 * which MainActivity.onNewIntent uses to switch back to the home tab.
 */
package com.lanlalor.birdrv.dialog;

import android.content.Intent;

import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;

class LogoutTask implements Runnable {
    final LogoutDismissListener handler;

    LogoutTask(LogoutDismissListener linstener) {
        this.handler = linstener;
    }

    @Override
    public void run() {
        UserInfoStore.getInstance().clear2();
        Intent intent = new Intent(this.handler.dialog.context,
                MainActivity.class);
        intent.putExtra("loginOut", true);
        // CLEAR_TOP removes any activities stacked above an existing MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.handler.dialog.context.startActivity(intent);
    }
}
