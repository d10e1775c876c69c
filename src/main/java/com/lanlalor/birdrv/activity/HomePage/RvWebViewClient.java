/*
 * Holds the RV detail activity passed to its constructor and overrides no WebViewClient callback,
 * so every callback keeps the default behaviour.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.webkit.WebViewClient;

/**
 * Keeps the RV detail page's links inside its WebView.
 */
class RvWebViewClient extends WebViewClient {

	final RvDetailsActivity activity;

	RvWebViewClient(RvDetailsActivity activity) {
		this.activity = activity;
	}
}
