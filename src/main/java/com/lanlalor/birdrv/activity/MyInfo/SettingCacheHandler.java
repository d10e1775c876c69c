/*
 * Runs on the settings screen after the cache clear. For message 1 it recreates the birdRv folder
 * and its image subfolder on external storage, shows a success toast and closes the confirm
 * dialog. Any other message is ignored.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;

class SettingCacheHandler extends Handler {

    final SettingActivity activity;

    SettingCacheHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            File sdCardDir = new File(Environment.getExternalStorageDirectory(), "birdRv");
            if (!sdCardDir.exists())
                sdCardDir.mkdir();
            File img_file = new File(sdCardDir, "image");
            if (!img_file.exists())
                img_file.mkdir();
            activity.showToast("缓存清理成功");
            activity.versionDialog.dismiss();
        }
    }
}
