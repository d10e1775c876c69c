/*
 * Loads the page named by the starting intent's "link_url" into a WebView built in code, and
 * offers sharing. One click-listener type serves both the title button and the share popup, and
 * ShareManager is given a listener built on this activity. doShare posts a share record under the
 * DOSHARE tag for the entry from the "bir_no" extra. httpPostBack parses only replies with that
 * tag.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.popup.MenuPopup;

import java.util.HashMap;

public class PromoteAvtivity extends BaseActivity {
    String link_url = "";
    private RelativeLayout promote_Rl;
    Button right_btn;
    MenuPopup sharePopupwindow;
    ShareManager shareUtils;
    private String DOSHARE = "DOSHARE";
    /**
     * Sent as "share_type" with every share post.
     */
    String share_type = "1";
    /**
     * Filled from the "bir_no" extra and sent as "biz_no".
     */
    private String bir_no = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promote_avtivity);
        right_btn = (Button) findViewById(R.id.right_btn);
        promote_Rl = (RelativeLayout) findViewById(R.id.promote_rl);
        sharePopupwindow = new MenuPopup(this,new PromoteShareClickListener(this),false);
        right_btn.setOnClickListener(new PromoteShareClickListener(this));
        shareUtils = new ShareManager(this);
        shareUtils.setShareListener(new PromoteShareListener(this));
        link_url = getIntent().getStringExtra("link_url");
        bir_no = getIntent().getStringExtra("bir_no");
        setWebViewSet(link_url);
    }

    private WebView webView;

    @SuppressWarnings("deprecation")
    private void setWebViewSet(String url) {
        // Built with the application context and added to promote_rl before its settings are
        // applied.
        webView = new WebView(getApplicationContext());
        promote_Rl.addView(webView);
        webView.getSettings().setBuiltInZoomControls(true);// 设置缩放
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom ends up off, because this later call overrides the earlier one.
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(url);
        // This replaces the plain WebChromeClient set above, since a WebView keeps only one chrome
        // client.
        webView.setWebChromeClient(new PromoteWebChromeClient(this));
        webView.setWebViewClient(new PromoteWebViewClient(this));
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView destroyed before super.onDestroy runs.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        hideLoadView();
        super.onPause();
    }

    final void doShare(String to_account) {
        HashMap<String, String> map = new HashMap<>();
        map.put("biz_no", bir_no);
        map.put("biz_name", "app_news");
        map.put("to_account", to_account);
        map.put("share_type", share_type);
        // Every backslash is stripped from the encoded text before posting, so an escaped "\/"
        // becomes "/".
        String json = ApiResponseParser.encodeParamsWithUser(map).replace("\\", "");
        httpPost(ApiUrls.doShareUrl, DOSHARE, json);
    }

    @Override
    public void httpPostBack(String tag, String json) {
        System.out.println("=json="+json);
        super.httpPostBack(tag, json);
        // Other tags are only logged and handed to the base class.
        if(tag.equals(DOSHARE)){
            ApiResponseParser.parseSendTimeMap(json);
        }
    }

}
