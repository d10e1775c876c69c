/*
 * When run, it reloads the game activity's list by calling getActivitys with the activity's
 * current type field.
 */
package com.lanlalor.birdrv.activity.HomePage;

class GameActivityRefreshRunnable implements Runnable{

	final GameActivity activity;

	GameActivityRefreshRunnable(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.getActivitys(this.activity.type);
	}
}
