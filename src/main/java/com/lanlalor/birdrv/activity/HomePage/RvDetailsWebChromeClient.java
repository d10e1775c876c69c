/*
 * Hides the detail activity's loading view once the web page reports 100 percent progress; it
 * never shows the view itself.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RvDetailsWebChromeClient extends WebChromeClient {

	final RvDetailsActivity activity;

	RvDetailsWebChromeClient(RvDetailsActivity activitiy) {

		this.activity = activitiy;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {

			activity.hideLoadView();

		}
		super.onProgressChanged(view, newProgress);
	}
}
