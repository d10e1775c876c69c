/*
 * Runs when the welcome screen moves on. It opens MainActivity when the stored "frist" preference
 * equals the installed version code and NavigationActivity otherwise, then finishes the welcome
 * activity.
 */
package com.lanlalor.birdrv.activity;

import android.content.Intent;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.net.PackageUtils;

class WelcomeRedirectTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeRedirectTask(WelcomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void run() {
        if (PackageUtils.getVersionCode(activity.getApplicationContext()) == BirdRvApplication.getInstance().prefs.getInt("frist", 0)) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, NavigationActivity.class));
        }
        // Finishing keeps Back from returning to the welcome screen.
        activity.finish();
    }
}
