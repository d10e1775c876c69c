/*
 * Shows a story page in a WebView and reports shares to the server. onCreate reads the link_url,
 * id and option_name extras, sets up the share manager with its listener and a popup menu, and
 * loads the link. One click listener instance serves both the top-right button and the popup menu.
 * doShare posts the story id and target account under the DOSHARE tag, and httpPostBack parses the
 * reply for that tag.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.popup.MenuPopup;

import java.util.HashMap;

public class StoryDetailsActivity extends BaseActivity {
    //region 控件
    private Button right_btn;//右上角的按钮
    private WebView mWebView;
    //endregion

    //region 变量

    private String DOSHARE = "DOSHARE";//分享
    /**
     * Sent as share_type with every share report.
     */
    String share_type = "1";//1为app分享

    String link_url;//故事详情的链接
    private String activity_id;//故事id
    String option_name;//营地名称

    ShareManager shareUtils;//分享
    MenuPopup sharePopupwindow;// 自定义的菜单窗口
    //endregion

    private View.OnClickListener mOnClickListener = new StoryDetailsClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_storydetails);
        right_btn = (Button) findViewById(R.id.right_btn);
        mWebView = (WebView) findViewById(R.id.wv_story);

        link_url = this.getIntent().getStringExtra("link_url");
        activity_id = this.getIntent().getStringExtra("id");
        option_name = this.getIntent().getStringExtra("option_name");

        //初始化分享工具
        shareUtils = new ShareManager(this);
        shareUtils.setShareListener(new StoryDetailsShareListener(this));

        right_btn.setOnClickListener(mOnClickListener);

        // Gets the same mOnClickListener as right_btn, so clicks from the button and from the menu
        // reach one handler.
        sharePopupwindow = new MenuPopup(this, mOnClickListener, false);
        setWebViewSet(link_url);
    }

    /**
     * biz_no is the story id from the "id" extra, biz_name is a fixed category string and
     * to_account is the share_name argument; the map is encoded by encodeParamsWithUser before
     * posting.
     */
    final void doShare(String share_name) {
        HashMap hashMap = new HashMap();
        hashMap.put("biz_no", activity_id);
        hashMap.put("biz_name", "app_limousine_option_story");
        hashMap.put("to_account", share_name);
        hashMap.put("share_type", share_type);
        String params = ApiResponseParser.encodeParamsWithUser(hashMap);
        httpPost(ApiUrls.doShareUrl, DOSHARE, params);
    }

    /**
     * 设置webview的设置
     */
    private void setWebViewSet(String link_url) {
        //打开js支持
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // JavaScript is enabled for the loaded page, and the zoom calls that follow leave the zoom
        // controls off.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.loadUrl(link_url);
        // StoryWebChromeClient replaces the plain WebChromeClient set above.
        mWebView.setWebChromeClient(new StoryWebChromeClient(this));
        mWebView.setWebViewClient(new StoryWebViewClient(this));

    }

    @Override
    public void httpPostBack(String actionName, String json) {
        // Prints every reply body to standard output before the base class handles it.
        System.out.println("=json=" + json);
        super.httpPostBack(actionName, json);
        if (actionName.equals(DOSHARE)) {
            HashMap map = new HashMap();
            map = ApiResponseParser.parseSendTimeMap(json);
        }
    }
}
