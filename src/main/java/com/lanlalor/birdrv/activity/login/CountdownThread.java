/*
 * Counts ForgetpasswordActivity.time down once per second off the main thread, posting message 0
 * after each step so the handler redraws the label.
 */
package com.lanlalor.birdrv.activity.login;

class CountdownThread extends Thread {
	final ForgetpasswordActivity activity;

	CountdownThread(ForgetpasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			while (activity.time > 0) {
				activity.time--;
				Thread.sleep(1000); // sleep 1000ms
				activity.mHandler.sendEmptyMessage(0);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
