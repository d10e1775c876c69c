/*
 * Receives countdown ticks: message 0 calls updateTextView, and other codes are ignored. Because
 * no Looper is passed to the constructor, messages run on the thread that created this handler.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Handler;
import android.os.Message;

class ModifyMobileHandler extends Handler {
    final ModifyMobileActivity activity;
    ModifyMobileHandler(ModifyMobileActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.updateTextView();
                break;
        }
    }
}
