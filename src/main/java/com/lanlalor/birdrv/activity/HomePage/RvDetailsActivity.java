/*
 * Shows one vehicle: an HTML page in a WebView built in code, plus a detail request whose reply
 * supplies the Limousine, a "mobile" number and the collect flag. Clicks from the buttons and
 * popups all go to one RvDetailsClickListener, and doShare and doCollect are package-visible for
 * it. Replies arrive in httpPostBack keyed by action. is_collect is local state kept in step with
 * the collect popup's label. Child screens report back through onActivityResult by request code.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.bean.WebToComment;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.popup.CollectPopup;
import com.lanlalor.birdrv.popup.MenuPopup;
import com.lanlalor.birdrv.popup.MessagePopup;

import java.util.HashMap;

/**
 * 房车详情页
 */
public class RvDetailsActivity extends BaseActivity {

	private WebView rv_web;// 内容详情
	private RelativeLayout rv_rl;// 详情容器
	MenuPopup sharePopupwindow;
	CollectPopup collectSharePopwindow;
	MessagePopup phonePopwindow;
	/**
	 * Action tags route each reply to its branch in httpPostBack.
	 */
	private final String ACTION_RV_DETAIL = "ACTION_RV_DETAIL";
	private final String ACTION_DOCOLLECT = "ACTION_DOCOLLECT";
	private View.OnClickListener mOnClickListener = new RvDetailsClickListener(this);
	private TextView reserve_text;// 预订
	private TextView review_text;// 点评
	private Button right_btn;// 右边收藏分享按钮
	private Button phone_call_btn;// 电话按钮
	private RelativeLayout reserve_rl;// 预订
	private RelativeLayout review_rl;// 点评   
	String limousine_id;
	String html_path;
	Limousine mRvDetail;
	String option_name;
	/**
	 * Collect state as "0" or "1"; setISCollect turns it into the popup label.
	 */
	private String is_collect = "0";
	private String DOSHARE = "DOSHARE";
	ShareManager shareUtils;
	String share_type = "1";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rv_details);
		reserve_text= (TextView) findViewById(R.id.reserve_text);
		review_text= (TextView) findViewById(R.id.review_text);
		right_btn= (Button) findViewById(R.id.right_btn);
		phone_call_btn= (Button) findViewById(R.id.phone_call_btn);
		reserve_rl= (RelativeLayout) findViewById(R.id.reserve_rl);
		review_rl= (RelativeLayout) findViewById(R.id.review_rl);
		rv_rl= (RelativeLayout) findViewById(R.id.rv_rl);
		review_rl.setOnClickListener(mOnClickListener);
		reserve_rl.setOnClickListener(mOnClickListener);
		right_btn.setOnClickListener(mOnClickListener);
		phone_call_btn.setOnClickListener(mOnClickListener);
		
		collectSharePopwindow = new CollectPopup(RvDetailsActivity.this, mOnClickListener);
		sharePopupwindow = new MenuPopup(this, mOnClickListener, false);
		
		// limousine_id keys the detail, share and JavaScript bridge; html_path is the page loaded
		// into the WebView.
		limousine_id=getIntent().getStringExtra("limousine_id");
		html_path=getIntent().getStringExtra("html_path");
		option_name=getIntent().getStringExtra("option_name");
		
		getRvDetail();
		setWebViewSet(html_path);
		shareUtils = new ShareManager(this);
		shareUtils.setShareListener(new RvDetailsShareListener(this));
		
	}
	
	@Override
	protected void onDestroy() {
		// The WebView is destroyed before super and nulled, which the null check in
		// onActivityResult relies on.
		rv_web.destroy();
		rv_web = null;
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		hideLoadView();		
		super.onPause();
	}
	
	/**
	 * 提交分享
	 */
	final void doShare(String to_account) {
		HashMap paramMap = new HashMap();
		paramMap.put("biz_no", limousine_id);
		paramMap.put("biz_name", "app_limousine");
		paramMap.put("to_account", to_account);
		paramMap.put("share_type", share_type);
		// Removes every backslash from the encoded parameters before posting, so "a\/b" becomes
		// "a/b".
		String param = ApiResponseParser.encodeParamsWithUser(paramMap).replace(
				"\\", "");
		httpPost(ApiUrls.doShareUrl, DOSHARE, param);
	}
	
	/**
	 * 获取房车详情信息
	 */
	private void getRvDetail() {
		HashMap paramMap = new HashMap();
		paramMap.put("limousine_id", limousine_id);
		String param = ApiResponseParser.encodeParamsWithUser(paramMap);
		httpPost(ApiUrls.limousineDetailUrl, ACTION_RV_DETAIL, param);
	}
	
	/**
	 * webView设置
	 */
	private void setWebViewSet(String ChooseUrl) {
		// The WebView is built on the application context and added to rv_rl in code, not inflated
		// from the layout.
		rv_web = new WebView(getApplicationContext());

		rv_rl.addView(rv_web);
		rv_web.getSettings().setBuiltInZoomControls(true);
		rv_web.setWebChromeClient(new WebChromeClient());
		rv_web.getSettings().setJavaScriptEnabled(true);
		WebToComment inJs = new WebToComment(RvDetailsActivity.this, limousine_id);
		// Exposes a WebToComment bound to this activity and limousine_id to page scripts under the
		// name "obj".
		rv_web.addJavascriptInterface(inJs, "obj");
		// This overrides the earlier setBuiltInZoomControls(true), leaving zoom controls off.
		rv_web.getSettings().setBuiltInZoomControls(false);
		rv_web.getSettings().setDisplayZoomControls(false);
		rv_web.loadUrl(ChooseUrl);

		// Replaces the plain WebChromeClient set above; the later call wins.
		rv_web.setWebChromeClient(new RvDetailsWebChromeClient(this));
		rv_web.setWebViewClient(new RvWebViewClient(this));
	}
	
	/**
	 * 提交收藏
	 */
	final void doCollect() {
		HashMap paramMap = new HashMap();
		// The id comes from mRvDetail, so this needs a detail reply that contained "rvdetail".
		paramMap.put("biz_no", mRvDetail.getLimousineId());
		paramMap.put("biz_name", "app_limousine");
		String param = ApiResponseParser.encodeParamsWithUser(paramMap);
		httpPost(ApiUrls.doCollectUrl, ACTION_DOCOLLECT, param);
	}
	
	/**
	 * 设置是否收藏
	 */
	private void setISCollect(String is_collect) {
		// A state of "1" shows label "2"; any other value, such as "0", is passed through
		// unchanged.
		if (is_collect.equals("1")) {
			collectSharePopwindow.setActionLabel("2");
		} else {
			collectSharePopwindow.setActionLabel(is_collect);
		}
	}
	
	@Override
	public void httpPostBack(String action, String response) {
		super.httpPostBack(action, response);
		if (action.equals(ACTION_RV_DETAIL)) {
			HashMap myorderInfo = ApiResponseParser.parseLimousineDetail(response);
			// The phone popup is created only when the reply carries "rvdetail"; until then
			// phonePopwindow stays null.
			if (myorderInfo.containsKey("rvdetail")) {
				mRvDetail = (Limousine) myorderInfo.get("rvdetail");
				phoneNum = (String) myorderInfo.get("mobile");
				phonePopwindow = new MessagePopup(RvDetailsActivity.this, mOnClickListener);
				phonePopwindow.setMessage(mRvDetail.getServicePhone());
				review_text.setText(mRvDetail.getCommentCount());
			}
			if (myorderInfo.containsKey("is_collect")) {
				is_collect = myorderInfo.get("is_collect").toString();
				setISCollect(is_collect);
			}
		} else if (action.equals(ACTION_DOCOLLECT)) {
			// The message is toasted and is_collect flips between "0" and "1" whatever the reply
			// says.
			BaseResult item = ApiResponseParser.parseBaseResult(response);
			showToast(item.getMsg());
			if (is_collect.equals("0")) {
				is_collect = "1";
			} else {
				is_collect = "0";
			}
			setISCollect(is_collect);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. Code 2 reads "comments_count" (default 0) into the review
		// count and reloads the page; code 3 refetches the detail.
		if (requestCode == 2) {
			String comments_count = data.getIntExtra("comments_count", 0) + "";
			review_text.setText(comments_count);
			if (rv_web != null) {
				rv_web.reload();
			}
		} else if (requestCode == 3) {
			getRvDetail();
		}
	}
	
	/**
	 * Filled from the detail reply's "mobile" entry; it stays empty until that reply arrives.
	 */
	String phoneNum = "";
}
