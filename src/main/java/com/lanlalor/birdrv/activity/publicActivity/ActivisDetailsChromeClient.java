/*
 * Keeps the ActivisDetails loading view in step with its WebView's load progress: it stays visible
 * while the page loads and is hidden once the load completes.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Referenced classes of package com.lanlalor.birdrv.activity.publicActivity:
//            ActivisDetails

class ActivisDetailsChromeClient extends WebChromeClient
{

    ActivisDetailsChromeClient(ActivisDetails activisdetails)
    {
        super();
        activityDetails = activisdetails;
    }

    public void onProgressChanged(WebView webview, int i)
    {
        // Progress runs from 0 to 100. Only 100 hides the view, so every earlier callback shows it
        // again.
        if(i == 100)
        {
            activityDetails.hideLoadView();
        } else
        {
            activityDetails.showLoadView();
        }
        super.onProgressChanged(webview, i);
    }

    final ActivisDetails activityDetails;
}
