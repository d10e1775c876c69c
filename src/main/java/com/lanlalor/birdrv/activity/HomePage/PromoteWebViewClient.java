/*
 * WebViewClient subclass that only keeps a reference to its promotion activity and overrides no
 * callback, so WebViewClient defaults apply.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.webkit.WebViewClient;

/**
 * Keeps the promotion page's links inside its WebView.
 */
class PromoteWebViewClient extends WebViewClient {

	final PromoteAvtivity activity;

	PromoteWebViewClient(PromoteAvtivity activity) {
		this.activity = activity;
	}
}
