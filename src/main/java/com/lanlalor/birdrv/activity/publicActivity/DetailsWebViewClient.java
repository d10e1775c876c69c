/*
 * WebViewClient that intercepts each link navigation and reloads the URL in the same WebView.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links opened from the activity page inside the details WebView.
 */
class DetailsWebViewClient extends WebViewClient
{

    DetailsWebViewClient(ActivisDetails activisdetails)
    {
        super();
        activityDetails = activisdetails;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        webview.loadUrl(url);
        // Returning true tells WebView the app handled the URL itself, so no other app is asked to
        // open it; loadUrl above does the load.
        return true;
    }

    final ActivisDetails activityDetails;
}
