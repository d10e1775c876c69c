/*
 * Counts activity.time down to zero on a background thread. Each second it decrements time,
 * sleeps, and then sends message 0 to mHandler. For example, a start value of 60 produces 60
 * ticks.
 */
package com.lanlalor.birdrv.activity.MyInfo;

/**
 * 修改手机号
 */
class ModifyMobileCountdownThread extends Thread {
    final ModifyMobileActivity activity;
    ModifyMobileCountdownThread(ModifyMobileActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            while (activity.time > 0) {
                activity.time--;
                Thread.sleep(1000);
                activity.mHandler.sendEmptyMessage(0);
            }
        } catch (InterruptedException e) {e.printStackTrace();}
    }
}
