/*
 * Mirrors page load progress in the story WebView. Any progress below 100 shows the loading view
 * and 100 hides it, then the default WebChromeClient handling runs.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StoryWebChromeClient extends WebChromeClient{
    final StoryDetailsActivity activity;
    StoryWebChromeClient(StoryDetailsActivity s) {
      activity = s;
    }

  @Override
  public void onProgressChanged(WebView view, int paramInt) {
     if (paramInt == 100) {
       activity.hideLoadView();
     } else {
     activity.showLoadView();
     }
   super.onProgressChanged(view, paramInt);
  }
}
