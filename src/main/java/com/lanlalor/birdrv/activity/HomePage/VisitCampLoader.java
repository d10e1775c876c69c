/*
 * Runnable that starts a campsite query with all five filter arguments empty.
 */
package com.lanlalor.birdrv.activity.HomePage;

class VisitCampLoader implements Runnable {

	final VisitCampActivity activity;

	VisitCampLoader(VisitCampActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.getCampsite("","","","","");
	}

}
