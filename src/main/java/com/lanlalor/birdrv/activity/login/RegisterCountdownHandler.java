/*
 * Bridges the countdown to the screen: RegisterCountdownThread sends message 0 after each tick,
 * and this handler passes it on to activity.updateTextView.
 */
package com.lanlalor.birdrv.activity.login;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread that owns it and refreshes the countdown text for message 0. Other codes are
 * ignored.
 */
class RegisterCountdownHandler extends Handler {
	final RegisterActivity activity;
	RegisterCountdownHandler(RegisterActivity activity){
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
