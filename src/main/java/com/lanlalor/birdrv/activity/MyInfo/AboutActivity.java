/*
 * Shows the app's about screen. onCreate inflates the layout, binds the views, fills the version
 * label from PackageManager and configures the introduction WebView. It then shows a loading view
 * and posts a request for the contact settings. The reply arrives in httpPostBack, which hides the
 * loading UI, reveals the scroll view and fills the logo, URL, phone, email, hotline and
 * introduction from the parsed map. A network failure only hides the loading view.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;

public class AboutActivity extends BaseActivity {

    private ScrollView scrollView;
    private SimpleDraweeView logo_img;
    private TextView url_text, mobile_text, email_text, service_text, introduction_text, ver_text;
    private WebView introduction_web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);

        initView();

        // 设置WebView基本信息,主要作用用于自适应浏览器
        WebSettings webSettings = introduction_web.getSettings();
        // Colour 0 is fully transparent, so the layout background shows behind the HTML.
        introduction_web.setBackgroundColor(0);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("UTF-8");/* 设置编码格式 */

        showLoadView();
        getAbout();

    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        logo_img = (SimpleDraweeView) findViewById(R.id.logo_img);
        url_text = (TextView) findViewById(R.id.url_text);
        mobile_text = (TextView) findViewById(R.id.mobile_tv);
        email_text = (TextView) findViewById(R.id.email_tv);
        service_text = (TextView) findViewById(R.id.service_tv);
        introduction_text = (TextView) findViewById(R.id.introduction_text);
        introduction_web = (WebView) findViewById(R.id.introduction_web);
        ver_text = (TextView) findViewById(R.id.ver_text);
        // The version label is filled during view binding, so it is set before any network reply.
        getVersionCode();
    }

    /**
     * Looks up this package's own PackageInfo and shows its versionName in ver_text.
     */
    private void getVersionCode() {
        int versionCode = 0;
        String versionName = null;

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = info.versionCode;
        versionName = info.versionName;
        ver_text.setText(versionName);
    }

    private void getAbout() {
        // compareVersion comes back as the flag argument of httpPostBack or notNetWordCommect; the
        // request body is empty.
        httpPost(ApiUrls.aboutUrl, "compareVersion", "");

    }

    @Override
    public void httpPostBack(String flag, String res) {
        super.httpPostBack(flag, res);
        // The loading UI is cleared and the scroll view shown before parsing, so the screen
        // appears even when the parser returns null and the fields stay unfilled.
        hideLoadView();
        dismissLoadDialog();
        scrollView.setVisibility(View.VISIBLE);
        HashMap<String, String> contactValue = ApiResponseParser.parseContactSettings(res);
        if (contactValue != null) {
            // With no file_control_id, the logo falls back to a bundled resource URI; otherwise
            // that value is loaded as the image URI.
            if (TextUtils.isEmpty(contactValue.get("file_control_id"))) {
                Uri uri = Uri.parse("res:///2130837572");
                logo_img.setImageURI(uri);
            } else {
                logo_img.setImageURI(Uri.parse(contactValue.get("file_control_id")));
            }
            url_text.setText(contactValue.get("url"));
            mobile_text.setText(contactValue.get("phone"));
            email_text.setText(contactValue.get("email"));
            service_text.setText(contactValue.get("service_hotline"));
            introduction_text.setText(contactValue.get("intro"));
            // The same intro string fills both the TextView and the WebView. loadData with a null
            // encoding treats the string as plain HTML, not base64.
            introduction_web.loadData(contactValue.get("intro"), "text/html; charset=UTF-8", null);
        }
    }

    @Override
    public void notNetWordCommect(String flag, String status) {
        // Only the loading view is hidden here; scrollView is not made visible on failure.
        super.notNetWordCommect(flag, status);
        hideLoadView();
    }

}
