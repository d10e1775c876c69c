/*
 * Shows a web page from the url extra, titled with the name extra, with a ContextHolder exposed to
 * the page's JavaScript as obj.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ContextHolder;

public class WebActivity  extends BaseActivity{
	private WebView mWebView;
	private int flag = 0;
	private String url,name;
	private TextView titleName;
	/**
	 * Values for the flag extra. onCreate reads flag into a field, but nothing here branches on
	 * it.
	 */
	public final static int FLAG_CAMP_DETAIL = 1;
	public final static int FLAG_CAMP_STAY = 2;
	public final static int FLAG_CAMP_CATERING = 3;
	public final static int FLAG_CAMP_SERVICE = 4;
	public final static int FLAG_CAMP_SCENIC = 5;
	private ContextHolder contextHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity_layout);
		titleName = (TextView) findViewById(R.id.about_title_name);
		mWebView = (WebView) findViewById(R.id.about_win);
		flag = getIntent().getIntExtra("flag", 0);
		url = getIntent().getStringExtra("url");
		name = getIntent().getStringExtra("name");
		titleName.setText(name);
		contextHolder = new ContextHolder(this);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.setWebChromeClient(new WebChromeClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl, so obj is available to scripts from the first page load.
		mWebView.addJavascriptInterface(contextHolder, "obj");
		mWebView.loadUrl(url);
		// Built-in zoom is switched off after loadUrl is called, replacing the earlier true, and
		// the on-screen zoom controls are hidden too.
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setDisplayZoomControls(false);
	}
	
	
}
