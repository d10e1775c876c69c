/*
 * Shows the promote activity's loading view while the web page loads and hides it when progress
 * reaches 100.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PromoteWebChromeClient extends WebChromeClient {

	final PromoteAvtivity activity;

	PromoteWebChromeClient(PromoteAvtivity activitiy) {
		this.activity = activitiy;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {

			activity.hideLoadView();

		} else {

			activity.showLoadView();

		}
		super.onProgressChanged(view, newProgress);
	}

}
