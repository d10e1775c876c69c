/*
 * Shows one activity's details: a WebView renders the page named by the "detail_url" extra, and a
 * POST fetches the detail record that supplies the comment count and the collect state. The
 * buttons and the three popups all report to one click listener built around this activity, and
 * that listener calls back into doCollect and doShare. Every server reply arrives in httpPostBack,
 * where the tag string given to httpPost picks the handler. The WebView is created in code by
 * setWebViewSet, so onActivityResult and onDestroy rely on onCreate having run to the end.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.GameWeb;
import com.lanlalor.birdrv.bean.ActivityDetail;
import com.lanlalor.birdrv.popup.CollectPopup;
import com.lanlalor.birdrv.popup.MenuPopup;
import com.lanlalor.birdrv.popup.MessagePopup;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ShareManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivisDetails extends BaseActivity {

	private TextView comments_count;

	String activity_id;

	private Button right_btn,phone_call_btn;

	private RelativeLayout comments_btn, book_btn,activis_rl;

	private WebView activis_web;
	// 获取活动详情
	private String GETACTIVITYDETAIL = "GETACTIVITYDETAIL";
	// 收藏
	private String DOCOLLECT = "DOCOLLECT";
	// 分享
	private String DOSHARE = "DOSHARE";
	private ArrayList detailsList;
	ShareManager shareUtils;
	ActivityDetail activityDetailsBean;
	// 收藏框或者分享框
	CollectPopup collectSharePopwindow;
	MenuPopup sharePopupwindow;
	String detail_url;
	/**
	 * Sent unchanged as the share_type parameter of every doShare request; nothing in this class
	 * changes it.
	 */
	String share_type = "1";
	// 咨询电话
	MessagePopup phonePopwindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activis_details);
		activis_rl = (RelativeLayout) findViewById(R.id.activis_rl);
		right_btn = (Button) findViewById(R.id.right_btn);
		phone_call_btn = (Button) findViewById(R.id.phone_call_btn);
		comments_btn = (RelativeLayout) findViewById(R.id.comments_btn);
		book_btn = (RelativeLayout) findViewById(R.id.book_btn);
		comments_count = (TextView) findViewById(R.id.comments_count);

		// Starts as an empty bean so the field is non-null before the detail reply arrives;
		// httpPostBack replaces it with the parsed record.
		activityDetailsBean = new ActivityDetail();
		detailsList = new ArrayList();

		activity_id = getIntent().getStringExtra("activity_id");

		// onClickListener is a field initializer, so it is built before onCreate runs even though
		// it is declared last; the popups and the four buttons all share that one instance.
		phonePopwindow=new MessagePopup(this, onClickListener);
		collectSharePopwindow = new CollectPopup(ActivisDetails.this,
				onClickListener);
		sharePopupwindow = new MenuPopup(ActivisDetails.this, onClickListener,false);
		right_btn.setOnClickListener(onClickListener);
		phone_call_btn.setOnClickListener(onClickListener);
		comments_btn.setOnClickListener(onClickListener);
		book_btn.setOnClickListener(onClickListener);

		shareUtils = new ShareManager(ActivisDetails.this);
		// Registered before any share can start, so share outcomes always reach a listener that
		// holds this activity.
		shareUtils.setShareListener(new ShareResultListener(this));
		// The reply is handled in httpPostBack under the GETACTIVITYDETAIL tag; activity_id must
		// already be read from the intent for the request to carry it.
		getActivityDetail();

		 detail_url = getIntent().getStringExtra("detail_url");
		setWebViewSet(detail_url);
	}

	@Override
	protected void onDestroy() {
		// Teardown order: clear the cache, drop child views, then destroy the WebView before the
		// base class finishes; nulling removes this field's reference.
		activis_web.clearCache(true);
		// 移除全部子控件
		activis_web.removeAllViews();
		activis_web.destroy();
		activis_web = null;

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Dismisses the base class's loading view whenever the screen leaves the foreground.
		hideLoadView();
		super.onPause();
	}

	private void setWebViewSet(String detail_url) {
		// Built with the application context and added to activis_rl in code, so the layout only
		// needs to provide the container.
		activis_web = new WebView(getApplicationContext());
		activis_rl.addView(activis_web);
		// The built-in zoom setting made here is overwritten below with false, so zoom controls
		// end up off.
		activis_web.getSettings().setBuiltInZoomControls(true);
		activis_web.setWebChromeClient(new WebChromeClient());
		activis_web.getSettings().setJavaScriptEnabled(true);
		GameWeb appHybridJs = new GameWeb(ActivisDetails.this, activity_id);
		// Page JavaScript sees the GameWeb object under the name "obj"; it holds this activity and
		// activity_id.
		activis_web.addJavascriptInterface(appHybridJs, "obj");
		activis_web.getSettings().setBuiltInZoomControls(false);
		activis_web.getSettings().setDisplayZoomControls(false);
		// Loading starts before the custom clients below are installed.
		activis_web.loadUrl(detail_url);

		// Replaces the plain WebChromeClient set above, so only this client and
		// DetailsWebViewClient stay active.
		activis_web.setWebChromeClient(new ActivisDetailsChromeClient(this));
		activis_web.setWebViewClient(new DetailsWebViewClient(this));
	}

	/**
	 * 获取活动详情
	 */
	private void getActivityDetail() {
		HashMap map = new HashMap();
		map.put("activity_id", activity_id);

		// The map is turned into the POST body by ApiResponseParser.encodeParamsWithUser.
		String params = ApiResponseParser.encodeParamsWithUser(map);

		httpPost(ApiUrls.activityDetailUrl, GETACTIVITYDETAIL, params);
	}

	/**
	 * 收藏
	 */
	final void doCollect() {
		HashMap map = new HashMap();
		// biz_no and biz_name identify the item; doShare sends the same pair.
		map.put("biz_no", activity_id);
		map.put("biz_name", "app_activity");
		String params = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.doCollectUrl, DOCOLLECT, params);
	}

	/**
	 * 分享
	 */
	final void doShare(String to_account) {
		HashMap map = new HashMap();
		map.put("biz_no", activity_id);
		map.put("biz_name", "app_activity");
		map.put("to_account", to_account);
		map.put("share_type", share_type);
		// Every backslash is removed from the encoded string before it is posted.
		String params = ApiResponseParser.encodeParamsWithUser(map).replace("\\", "");
		httpPost(ApiUrls.doShareUrl, DOSHARE, params);
	}

	@Override
	public void httpPostBack(String tag, String json) {
		System.out.println("=json=" + json);
		super.httpPostBack(tag, json);
		// Tags are compared by value, so each reply goes to the branch whose constant was passed
		// to httpPost.
		if (tag.equals(GETACTIVITYDETAIL)) {
			activityDetailsBean = ApiResponseParser.parseActivityDetailBean(json);
			// The count is written only when StringUtil.isNull rejects it; otherwise the layout's
			// text stays.
			if (!StringUtil.isNull(activityDetailsBean.getCommentCount())) {
				comments_count.setText(activityDetailsBean.getCommentCount() + "");
			}
		} else if (tag.equals(DOCOLLECT)) {// 收藏
			HashMap map = ApiResponseParser.parseSendTimeMap(json);
			String map_success = (String) map.get("success");
			// On success the local flag flips without a refetch: "0" becomes "1", and any other
			// value becomes "0". The server's msg is shown as a toast whether or not the request
			// succeeded.
			if (map_success.equals("true")) {
				if (activityDetailsBean.getIsCollect().equals("0")) {
					activityDetailsBean.setIsCollect("1");
				} else {
					activityDetailsBean.setIsCollect("0");
				}
			}
			ToastUtils.showTextToast(this, (String) map.get("msg"));
		} else if (tag.equals(DOSHARE)) {// 分享
			// The share reply is parsed, but its result is not used.
			ApiResponseParser.parseSendTimeMap(json);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. Request 2 takes the returned count and reloads the page;
		// request 3 fetches the detail record again.
		if (requestCode == 2) {
			// A missing extra falls back to 0, so the counter then reads "0".
			String nums = data.getIntExtra("comments_count", 0) + "";
			comments_count.setText(nums);
			activis_web.reload();
		} else if (requestCode == 3) {
			getActivityDetail();
		}
	}

	// 点击事件
	private View.OnClickListener onClickListener = new ActivisDetailsClickListener(this);
}
