/*
 * Base activity that tints the status bar on creation, shows and hides an inline loading view and
 * a loading dialog, and sends form or multipart POST requests through ExchangeBase. Each response
 * returns in onAfterUIRun, which parses a BaseResult and routes it. Success goes to httpPostBack,
 * failure to a toast plus notNetWordCommect, and code -1 clears the push alias and opens a login
 * dialog. httpPostBack handles ACTION_LOGIN_FOR_THREID by storing the parsed user and login type
 * and then dismissing that dialog, so showLoginDialog must have run before such a response
 * arrives. Subclasses override httpPostBack and notNetWordCommect to receive their own results.
 */
package com.lanlalor.birdrv.base;

import android.annotation.TargetApi;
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
import com.lanlalor.birdrv.dialog.LogoutDialog;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.net.ShareResult;
import com.lanlalor.birdrv.net.StatusBarHelper;

import java.util.HashMap;

public class BaseActivity extends WWBaseActivity {
	private LoadingView mLoadingView;
	private ShapeLoadingDialog shapeLoadingDialog;
	private LogoutDialog offlinenotificationDialog;
	/**
	 * Subclasses assign their no-network layout here. Any non-empty response hides it, and
	 * notNetWordCommect shows it. It may stay null, and every use checks for that.
	 */
	public RelativeLayout no_net_rl;
	/**
	 * These four values are compared with loginType in httpPostBack and mapped to stored login
	 * types: 0 to 1, QQlogin (3) to 2, WECHATlogin (2) to 3, SINAlogin (1) to 4, and any other
	 * value to -1.
	 */
	int login = 0;
	int SINAlogin = 1;
	int WECHATlogin = 2;
	int QQlogin = 3;
	int loginType = login;
	ShareManager shareUtils;
	/**
	 * Read only when loginType equals SINAlogin, to copy the nickname and head picture.
	 */
	ShareResult platform;
	final private String ACTION_LOGIN_FOR_THREID = "ACTION_LOGIN_FOR_THREID";
	/**
	 * parseLoginUser fills this map, and its "msg" entry becomes the toast after a login response.
	 */
	HashMap hashMap = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Applies the theme top colour to every subclass; a subclass can call setTitleBarType
		// again with another colour.
		setTitleBarType(R.color.theme_top_bg);
		setAutoStop(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the inline loading view whenever the activity leaves the foreground, so it is not
		// still visible on return.
		hideLoadView();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * On API 19 or higher, this makes the status bar translucent and draws a tint of the given
	 * colour behind it. Below 19 nothing changes.
	 */
	public void setTitleBarType(int colorResId) {
		// KITKAT
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}

		if (android.os.Build.VERSION.SDK_INT >= 19) {
			StatusBarHelper tintManager = new StatusBarHelper(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(colorResId);
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Only the FLAG_TRANSLUCENT_STATUS bit is set or cleared, and other window flags keep
		// their values. setAttributes pushes the changed flags to the window.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * Looks up R.id.loading_view in the current layout on each call and caches it for
	 * hideLoadView. A layout without that id is silently ignored.
	 */
	public void showLoadView() {
		if (findViewById(R.id.loading_view) != null) {
			mLoadingView = (LoadingView) findViewById(R.id.loading_view);
			mLoadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Uses the cached view, or falls back to a lookup so it works even if showLoadView never ran.
	 * The view is closed after it is hidden.
	 */
	public void hideLoadView() {
		if (mLoadingView != null) {
			mLoadingView.setVisibility(View.GONE);
			mLoadingView.close();
		} else {
			if (findViewById(R.id.loading_view) != null) {
				mLoadingView = (LoadingView) findViewById(R.id.loading_view);
				mLoadingView.setVisibility(View.GONE);
				mLoadingView.close();
			}
		}
	}

	/**
	 * The dialog is created once, then reused and shown with each new message.
	 */
	public void showLoadDialog(String msg) {
		if (shapeLoadingDialog == null) {
			shapeLoadingDialog = new ShapeLoadingDialog(this);
		}
		shapeLoadingDialog.show(msg);
	}

	public void dismissLoadDialog() {
		if (shapeLoadingDialog != null) {
			shapeLoadingDialog.dismiss();
		}
	}

	@Override
	public void onAfterUIRun(ExchangeBean bean) {
		super.onAfterUIRun(bean);
		// Null or empty content is treated as a server timeout in the else branch.
		if (!TextUtils.isEmpty(bean.getCallBackContent())) {
			BaseResult filterItem = ApiResponseParser
					.parseBaseResult(bean.getCallBackContent());
			LogUtil.d("", "======>>>>>>" + bean.getCallBackContent());
			// Any non-empty response hides the no-network layout before it is routed.
			if (no_net_rl != null) {
				no_net_rl.setVisibility(View.GONE);
			}
			// Code 10066329 is checked first and only shows its message; neither httpPostBack nor
			// notNetWordCommect runs for it.
			if (filterItem.getCode() == 10066329) {
				showToast(filterItem.getMsg());
			} else if (!filterItem.isSuccess()
					&& filterItem.getCode() == -1) {
				// A failed result with code -1 clears the push alias and opens the login dialog,
				// with no toast and no failure callback.
				BirdRvApplication.getInstance().clearPushAlias();
				showLoginDialog();
			} else {
				// Every other result is routed by its success flag: success passes the raw content
				// to httpPostBack, and failure toasts the server message and passes it to
				// notNetWordCommect.
				if (filterItem.isSuccess()) {
					httpPostBack(bean.getAction(), bean.getCallBackContent());
				} else {
					showToast(filterItem.getMsg());
					notNetWordCommect(bean.getAction(), filterItem.getMsg());
				}
			}
		} else {
			notNetWordCommect(bean.getAction(),
					getString(R.string.server_timeout));
			showToast(R.string.server_timeout);
		}

	}

	/**
	 * 异步HTTP Post
	 * 
	 * @param url
	 * @param postContent
	 *            json格式字符串params
	 */
	public void httpPost(String url, String action, String postContent) {
		// Without a connection, the request is never started. The failure path runs at once:
		// notNetWordCommect with the timeout text, dissmissDialog, and a toast.
		if (NetWorkUtils.isNetworkConnected(BaseActivity.this)) {
			ExchangeBean bean = new ExchangeBean();
			bean.setUrl(url);
			bean.setAction(action);
			if (postContent != null) {

				LogUtil.w("post", "post length=" + postContent.length());

				// The JSON is sent as the single URL-encoded form field jsonStr. A null
				// postContent leaves the body unset.
				bean.setPostContent("jsonStr="
						+ StringUtil.urlencode(postContent));
			}
			// exchangeBase is created on first use and reused. Request type "3" is this form post
			// and "4" is the multipart upload.
			if (exchangeBase == null) {
				exchangeBase = new ExchangeBase();
			}
			exchangeBase.setRequestType("3");
			exchangeBase.start(BaseActivity.this, bean);
		} else {

			notNetWordCommect(action, getString(R.string.server_timeout));
			dissmissDialog();
			Toast.makeText(BaseActivity.this, "当前网络不可用,请检查网络后重试",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 文件上传
	 * 
	 * @param url
	 * @param action
	 * @param postContent
	 * @param fileMap
	 */
	public void httpPost(String url, String action, String postContent,
			HashMap fileMap) {
		if (NetWorkUtils.isNetworkConnected(BaseActivity.this)) {
			ExchangeBean bean = new ExchangeBean();
			bean.setUrl(url);
			bean.setAction(action);
			if (postContent != null) {
				// Unlike the form overload, postContent is passed as it is, without the jsonStr
				// wrapper or URL encoding, and the file map is attached to the same bean.
				bean.setPostContent(postContent);
			}
			if (exchangeBase == null) {
				exchangeBase = new ExchangeBase();
			}
			exchangeBase.setRequestType("4");

			bean.setFileMap(fileMap);
			exchangeBase.start(BaseActivity.this, bean);
		} else {
			notNetWordCommect(action, getString(R.string.server_timeout));
			dissmissDialog();
			Toast.makeText(BaseActivity.this, "当前网络不可用,请检查网络后重试",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void onBackClick(View v) {
		// Hides the soft keyboard for the given view before the activity finishes.
		InputMethodUtil.hideSoftInput(BaseActivity.this, v);
		BaseActivity.this.finish();
	}

	/**
	 * Empty hook, called on the offline path of httpPost; subclasses may override it.
	 */
	public void showDialog() {
	}

	public void dissmissDialog() {
	}

	public void showToast(String string) {
		Toast.makeText(BaseActivity.this, string, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		String string = getString(resId);
		Toast.makeText(BaseActivity.this, string, Toast.LENGTH_SHORT).show();
	}

	public void httpPostBack(String action, String callBackContent) {
		// The loading dialog is dismissed for every action before the action is checked, and only
		// ACTION_LOGIN_FOR_THREID is processed here.
		dismissLoadDialog();
		if (action.equals(ACTION_LOGIN_FOR_THREID)) {
			// 参数解析
			ApiResponseParser.parseLoginUser(callBackContent, hashMap);

			UserInfoStore.getInstance().setMobile(
					UserInfoStore.getInstance().getMobile());

			// 设置别名和标签
			BirdRvApplication.getInstance().setPushAliasAndTags();

			UserInfoStore.getInstance().setPassword(
					UserInfoStore.getInstance().getPassword());
			// Example: with loginType set to WECHATlogin (2), neither the login (0) nor the
			// QQlogin (3) branch matches, so type 3 is stored.
			if (loginType == login) {
				UserInfoStore.getInstance().setLoginType(1);
				// 账号登陆
			} else if (loginType == QQlogin) {
				// qq登陆i
				UserInfoStore.getInstance().setLoginType(2);
			} else if (loginType == WECHATlogin) {
				// 微信登陆i
				UserInfoStore.getInstance().setLoginType(3);
			} else if (loginType == SINAlogin) {
				// 新浪登陆i
				UserInfoStore.getInstance().setUserNickName(
						platform.getUserName());
				UserInfoStore.getInstance()
						.setUserHeadPic(platform.getUserIcon());
				UserInfoStore.getInstance().setLoginType(4);
			} else {
				UserInfoStore.getInstance().setLoginType(-1);
			}
			// The push alias and tags are set again after the login type has been stored.
			BirdRvApplication.getInstance().setPushAliasAndTags();
			showToast((String) hashMap.get("msg"));
			// Dismisses the dialog opened by showLoginDialog.
			offlinenotificationDialog.dismiss();
		}
	}

	/**
	 * Clears both loading indicators and shows no_net_rl. This version ignores action and message,
	 * which subclasses that override it receive.
	 */
	public void notNetWordCommect(String action, String message) {
		dismissLoadDialog();
		hideLoadView();
		if (no_net_rl != null) {
			no_net_rl.setVisibility(View.VISIBLE);
		}

	}

	private void showLoginDialog() {
		// Each call builds a new LogoutDialog bound to this activity and keeps it so that
		// httpPostBack can dismiss it.
		offlinenotificationDialog = new LogoutDialog(this,
				new BaseActivityLoginClickListener(this));
		offlinenotificationDialog.show();
	}

}
