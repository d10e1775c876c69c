/*
 * Receives the countdown thread's messages on the thread that created it and asks
 * ForgetpasswordActivity to redraw the resend label; only what == 0 acts.
 */
package com.lanlalor.birdrv.activity.login;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final ForgetpasswordActivity activity;

	CountdownHandler(ForgetpasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.updateTextView(); // 更新TextView的内容
			break;
		default:
			break;
		}
	}
}
