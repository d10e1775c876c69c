/*
 * Base activity that sets up a translucent status bar, loading indicators and a network layer, and
 * replays a stored login when the server rejects a request. httpPost sends requests through the
 * inherited ExchangeBase, and onAfterUIRun routes every reply. Failures hide the loading UI, and
 * code -1 opens a LogoutDialog whose button (TravelLoginClickListener) replays the login.
 * Successes go to httpPostBack. Third-party logins return through TravelLoginCallback, and a
 * successful "Login" reply writes the user and login type back to UserInfoStore.
 */
package com.lanlalor.birdrv.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mingle.widget.LoadingView;
import com.mingle.widget.ShapeLoadingDialog;
import com.teltetra.WWBaseActivity;
import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.exchange.ExchangeBase;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.dialog.LoadingDialog;
import com.lanlalor.birdrv.dialog.LogoutDialog;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.net.ShareResult;
import com.lanlalor.birdrv.net.StatusBarHelper;

import java.util.HashMap;

public class TravelBaseActivity extends WWBaseActivity {

	/**
	 * Hidden, not dismissed, by dissmissDialog, so one instance is reused.
	 */
	private LoadingDialog mLoadingProgressDialog;
	private ShapeLoadingDialog shapeLoadingDialog;
	/**
	 * Set only when the layout has a loading_view; otherwise it stays null and hideLoadView does
	 * nothing.
	 */
	private LoadingView mLoadingView;
	/**
	 * Null unless assigned elsewhere; shown on failures and hidden on any non-error reply.
	 */
	public RelativeLayout no_net_rl;

	/**
	 * Set by TravelLoginCallback; httpPostBack reads it on the Sina path.
	 */
	ShareResult platform;
	/**
	 * Filled by parseLoginUser; its "msg" entry becomes the success toast.
	 */
	private HashMap hashMap;
	ShareManager shareUtils;
	private LogoutDialog offlinenotificationDialog;

	/**
	 * Internal constants, distinct from the 1-4 codes kept in UserInfoStore; loginType starts as
	 * login.
	 */
	int login = 0, SINAlogin = 1, WECHATlogin = 2, QQlogin = 3, loginType = login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarType(R.color.travel_status_bar);
		mLoadingProgressDialog = LoadingDialog.getLoadingDialog(this);
		hashMap = new HashMap();
		// The listener is wired once here, and TravelLoginClickListener reuses this ShareManager.
		shareUtils = new ShareManager(this);
		shareUtils.setLoginListener(new TravelLoginCallback(this));

		setAutoStop(false);
	}

	public void showLoadView() {
		if (findViewById(R.id.loading_view) != null) {
			mLoadingView = (com.mingle.widget.LoadingView) findViewById(R.id.loading_view);
			mLoadingView.setVisibility(View.VISIBLE);
		}

	}

	public void hideLoadView() {
		if (mLoadingView != null) {
			mLoadingView.setVisibility(View.GONE);
			mLoadingView.close();
		}

	}

	public void showLoadDialog(String hint) {
		if (shapeLoadingDialog == null)
			shapeLoadingDialog = new ShapeLoadingDialog(this);
		shapeLoadingDialog.show(hint);
	}

	public void dismissLoadDialog() {
		if (shapeLoadingDialog != null)
			shapeLoadingDialog.dismiss();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideLoadView();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void setTitleBarType(int layoutId) {
		// On API 19 and above the translucent-status flag is set, then StatusBarHelper applies the
		// given resource to the title bar.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}
		if (Build.VERSION.SDK_INT >= 19) {
			StatusBarHelper sb = new StatusBarHelper(this);
			sb.setTranslucentStatus(true);
			sb.setTitleBarResource(layoutId);

		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}


	private void showLoginDialog() {
		offlinenotificationDialog = new LogoutDialog(TravelBaseActivity.this, new TravelLoginClickListener(this));// 创建登录Dialog
		offlinenotificationDialog.show();
	}


	@Override
	public void onAfterUIRun(ExchangeBean exchangeBean) {
		super.onAfterUIRun(exchangeBean);
		// A "-1" status or an empty body counts as a network failure.
		if (!exchangeBean.getStatus().equals("-1") && !TextUtils.isEmpty(exchangeBean.getCallBackContent())) {
			LogUtil.d("", "======>>>>>>"
					+ exchangeBean.getCallBackContent());
			if (no_net_rl != null)
				no_net_rl.setVisibility(View.GONE);
			BaseResult register = ApiResponseParser.parseBaseResult(exchangeBean.getCallBackContent());
			// Stops all loading indicators and shows the server message.
			if (register.getCode() == 10066329) {
				dismissLoadDialog();
				dissmissDialog();
				hideLoadView();
				showToast(register.getMsg());
			} else if (register.isSuccess() == false && register.getCode() == -1) {
				BirdRvApplication.getInstance().clearPushAlias();
				showLoginDialog();// 弹出登录
			} else if (register.isSuccess() == true) {
				// Only successful replies reach httpPostBack, keyed by the action passed to
				// httpPost.
				httpPostBack(exchangeBean.getAction(), exchangeBean.getCallBackContent());
			} else {
				showToast(register.getMsg());
				notNetWordCommect(exchangeBean.getAction(), register.getMsg());
			}
		} else {
			notNetWordCommect(exchangeBean.getAction(), getString(R.string.netword_error));
			showToast(R.string.netword_error);
		}
	}

	/**
	 * Posts jsonStr=<url-encoded JSON> with request type "3"; a null paramStr sends no body. The
	 * action returns in onAfterUIRun. When offline, nothing is sent and the failure UI and a toast
	 * appear instead.
	 */
	public void httpPost(String serviceURL, String commandCode, String paramStr) {
		if (NetWorkUtils.isNetworkConnected(this)) {
			ExchangeBean exchangeBean = new ExchangeBean();
			exchangeBean.setUrl(serviceURL);
			exchangeBean.setAction(commandCode);
			if (paramStr != null) {
				System.out.println("jsonStr length=" + paramStr.length());
				exchangeBean.setPostContent("jsonStr=" + StringUtil.urlencode(paramStr));
			}
			// Created lazily and shared by both httpPost variants.
			if (exchangeBase == null)
				exchangeBase = new ExchangeBase();
			exchangeBase.setRequestType("3");
			exchangeBase.start(this, exchangeBean);
		} else {
			notNetWordCommect(commandCode, getString(R.string.netword_error));
			dissmissDialog();
			Toast.makeText(this, "当前网络不可用,请检查网络后重试", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Sends jsonStr as given, with request type "4" and paramsMap as the file map.
	 */
	public void httpPost(String serviceURL, String commandCode, String jsonStr, HashMap<String, String> paramsMap) {
		if (NetWorkUtils.isNetworkConnected(this)) {
			ExchangeBean exchangeBean = new ExchangeBean();
			exchangeBean.setUrl(serviceURL);
			exchangeBean.setAction(commandCode);
			if (jsonStr != null) {
				System.out.println("jsonStr=" + jsonStr);
				exchangeBean.setPostContent(jsonStr);
			}
			if (exchangeBase == null)
				exchangeBase = new ExchangeBase();
			exchangeBase.setRequestType("4");
			exchangeBean.setFileMap(paramsMap);
			exchangeBase.start(this, exchangeBean);
		} else {
			notNetWordCommect(commandCode, getString(R.string.netword_error));
			dissmissDialog();
			Toast.makeText(this, "当前网络不可用,请检查网络后重试", Toast.LENGTH_SHORT).show();
		}
	}

	//点击返回
	public void onBackClick(View v) {
		InputMethodUtil.hideInputMethod(this, v);
		finish();
	}

	public void showDialog() {
		if (mLoadingProgressDialog != null)
			mLoadingProgressDialog.show();
	}

	public void dissmissDialog() {
		if (mLoadingProgressDialog != null)
			mLoadingProgressDialog.hide();
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Handles only "Login". It needs hashMap from onCreate and the dialog from showLoginDialog,
	 * and for Sina, platform.
	 */
	public void httpPostBack(final String commandCode, final String content) {
		if (commandCode.equals("Login")) {
			ApiResponseParser.parseLoginUser(content, hashMap);
			UserInfoStore.getInstance().setMobile(UserInfoStore.getInstance().getMobile());
			(BirdRvApplication.getInstance()).setPushAliasAndTags();
			UserInfoStore.getInstance().setPassword(UserInfoStore.getInstance().getPassword());
			// Maps constants back to stored codes: QQlogin (3) becomes 2 and WECHATlogin (2)
			// becomes 3. Only Sina also copies the nickname and avatar, and anything else leaves
			// -1.
			if (loginType == login)
				UserInfoStore.getInstance().setLoginType(1);
			else if (loginType == QQlogin)
				UserInfoStore.getInstance().setLoginType(2);
			else if (loginType == WECHATlogin)
				UserInfoStore.getInstance().setLoginType(3);
			else if (loginType == SINAlogin) {
				UserInfoStore.getInstance().setUserNickName(platform.getUserName());
				UserInfoStore.getInstance().setUserHeadPic(platform.getUserIcon());
				UserInfoStore.getInstance().setLoginType(4);
			} else {
				UserInfoStore.getInstance().setLoginType(-1);
			}
			(BirdRvApplication.getInstance()).setPushAliasAndTags();
			showToast((String) hashMap.get("msg"));
			offlinenotificationDialog.dismiss();// 重新登录成功
		}

	}


	/**
	 * Shared failure path; commandCode and msg are not used.
	 */
	public void notNetWordCommect(String commandCode, String msg) {
		dismissLoadDialog();
		hideLoadView();
		if (no_net_rl != null)
			no_net_rl.setVisibility(View.VISIBLE);
	}
}
