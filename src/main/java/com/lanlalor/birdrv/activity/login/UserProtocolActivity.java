/*
 * Fetches the usage agreement as HTML and shows it in a WebView. onCreate shows a loading view and
 * posts an empty request. httpPostBack, or notNetWordCommect when there is no connection, hides
 * the loader, and only non-empty protocol_content is rendered.
 */
package com.lanlalor.birdrv.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;

/**
 * 功能：用户使用协议界面
 */
public class UserProtocolActivity extends BaseActivity {

	private WebView protocol_webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_agreement);
		protocol_webview = (WebView) this.findViewById(R.id.protocol_webview);

		showLoadView();
		// Empty tag and parameters; httpPostBack handles any response without checking the tag.
		httpPost(ApiUrls.protocolUrl, "", "");
	}

	@Override
	public void httpPostBack(String netTag, String result) {
		super.httpPostBack(netTag, result);
		hideLoadView();
		HashMap map = new HashMap();

		// An empty result or empty protocol_content leaves the page blank with the loader hidden.
		if (!TextUtils.isEmpty(result)) {
			ApiResponseParser.parseProtocol(result, map);
			if (!TextUtils.isEmpty((String) map.get("protocol_content"))) {
				// 加载Html页面代码
				webSeeting((String) map.get("protocol_content"));
			}
		}
	}

	/***
	 * 配置WebView并加载协议的HTML内容
	 */
	private void webSeeting(String html) {
		
		WebSettings webSettings = protocol_webview.getSettings(); //用getSettings()获得WebSettings,用于设置WebView属性
		// Colour 0 is fully transparent, so the layout's background shows behind the text.
		protocol_webview.setBackgroundColor(0);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setPluginState(PluginState.ON); //设置浏览器支持插件
		webSettings.setAllowFileAccess(true);       // 设置可以访问文件
		webSettings.setLoadWithOverviewMode(true);  //缩放内容以适合屏幕
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDefaultTextEncodingName("UTF-8");
		protocol_webview.loadData(html, "text/html; charset=UTF-8", null); //防止中文出现乱码问题  
	}

	@Override
	public void notNetWordCommect(String netTag, String result) {
		// Without this, the loading view would stay visible when there is no network.
		super.notNetWordCommect(netTag, result);
		hideLoadView();
	}
}
