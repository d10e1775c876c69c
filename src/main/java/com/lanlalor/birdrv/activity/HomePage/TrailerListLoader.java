/*
 * Runnable that, when run, loads the trailer list page for the activity's current city_name.
 */
package com.lanlalor.birdrv.activity.HomePage;

class TrailerListLoader implements Runnable {

	final TrailerReservationListActivity activity;

	TrailerListLoader(TrailerReservationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		
		activity.getTrailerListPage(activity.city_name);
	}

}
