/*
 * Deletes the image folder under the app directory off the UI thread, then sends message 1 to the
 * settings activity's handler, which rebuilds the folders, shows a toast and closes the dialog.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.net.FileSaver;

import java.io.File;

class ClearCacheThread extends Thread {

    final SettingClickListener clickListener;

    ClearCacheThread(SettingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        super.run();
        FileSaver.deleteDir(new File(BirdRvApplication.getInstance().getBirdRvDir() + "/image"));
        clickListener.activity.handler.sendEmptyMessage(1);
    }
}
