/*
 * Keeps the story activity given at construction and overrides no WebViewClient callback, so the
 * default handling applies throughout.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.webkit.WebViewClient;

/**
 * Keeps the story page's links inside its WebView.
 */
class StoryWebViewClient extends WebViewClient {
    final StoryDetailsActivity activity;

    StoryWebViewClient(StoryDetailsActivity s) {
        activity = s;
    }
}
