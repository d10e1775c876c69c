/*
 * Pairs with RegisterCountdownHandler: this thread owns the timing loop and the shared
 * activity.time, while text updates are left to the handler.
 */
package com.lanlalor.birdrv.activity.login;

/**
 * Counts activity.time down once a second, posting message 0 after each tick so the UI is updated
 * on the handler's thread.
 */
class RegisterCountdownThread extends Thread {
	final RegisterActivity activity ;
	RegisterCountdownThread(RegisterActivity activity){
		this.activity = activity;
	}
    @Override
    public void run() {
        try {
            // If time is already 0 or below when the thread starts, the loop never runs and no
            // message is sent.
            while (activity.time > 0) {
            	// Decremented before the sleep, so a start value of 60 ends after about 60 seconds
            	// with time at 0.
            	activity.time--;
                Thread.sleep(1000);
                activity.mHandler.sendEmptyMessage(0);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
