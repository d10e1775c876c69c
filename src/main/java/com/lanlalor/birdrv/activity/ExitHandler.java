/*
 * Handler that MainActivity sends a delayed message to two seconds after the first back press; any
 * message it handles clears isExit, so the next back press warns again instead of leaving.
 */
package com.lanlalor.birdrv.activity;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
	final MainActivity activity;

	ExitHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		this.activity.isExit = false;
	}
}
