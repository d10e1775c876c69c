/*
 * When run, it sets the travel list back to page 1 and then reloads that user's travels, so a
 * refresh always starts from the first page.
 */
package com.lanlalor.birdrv.activity.HomePage;

class HisTravelRefreshRunnable implements Runnable{

	final HisTravelActivity activity;

	HisTravelRefreshRunnable(HisTravelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.current_page = 1;
		this.activity.getMyTravels(this.activity.user_id);
	}
}
