/*
 * Reports the result of a share started from the settings screen with a toast for success or
 * failure. A cancelled share shows nothing.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import com.lanlalor.birdrv.net.ShareListener;
import com.lanlalor.birdrv.net.ShareResult;

class SettingShareCallback implements ShareListener {

    final SettingActivity activity;

    SettingShareCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareComplete(ShareResult shareResult) {
        activity.showToast("分享成功");
    }

    @Override
    public void onShareError(ShareResult shareResult) {
        activity.showToast("分享失败");
    }

    @Override
    public void onShareCancel(ShareResult shareResult) {

    }
}
