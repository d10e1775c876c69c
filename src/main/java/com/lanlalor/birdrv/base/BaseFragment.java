/*
 * Fragment counterpart of the activity base. It tints the status bar through the host activity,
 * manages a loading view found inside rootView, sends form POST requests, and routes parsed
 * responses. Unlike the activity, its -1 branch also calls notNetWordCommect, which is an empty
 * hook here. Its httpPostBack reacts to the "Login" action and does not dismiss a loading dialog.
 * Subclasses must assign rootView before showLoadView, and hashMap before a Login response.
 */
package com.lanlalor.birdrv.base;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.mingle.widget.LoadingView;
import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.fg.FGBaseFragment;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.dialog.LoadingDialog;
import com.lanlalor.birdrv.dialog.LogoutDialog;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.net.ShareResult;
import com.lanlalor.birdrv.net.StatusBarHelper;

import java.util.HashMap;

public class BaseFragment extends FGBaseFragment {
	/**
	 * The subclass assigns the inflated layout here, and showLoadView searches it for the loading
	 * view.
	 */
	public View rootView;
	/**
	 * Same mapping as the activity: login (0) to 1, loginQq (3) to 2, loginWechat (2) to 3,
	 * loginSina (1) to 4, and any other value to -1.
	 */
	int login = 0;
	int loginSina = 1;
	int loginWechat = 2;
	int loginQq = 3;
	int loginType = login;
	ShareManager shareUtils;
	ShareResult platform;
	/**
	 * Receives the parsed login fields and supplies the "msg" toast. This class never creates it,
	 * so it must be set before a Login response.
	 */
	HashMap hashMap;
	private LoadingDialog progressDialog;
	private LoadingView loadingView;
	private LogoutDialog offlineNotificationDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarType();
		// Fetched from the host activity once per fragment creation; hideProgressDialog hides it
		// only while it is showing.
		progressDialog = LoadingDialog.getLoadingDialog(getActivity());
		setAutoStop(false);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Here the loading view is hidden on destroy, whereas the activity base hides it on pause.
		hideLoadView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void showLoadView() {
		// rootView must already be set. The view that is found is cached, because hideLoadView has
		// no lookup fallback.
		if (rootView.findViewById(R.id.loading_view) != null) {
			loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing unless showLoadView found the view earlier.
	 */
	public void hideLoadView() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
			loadingView.close();
		}
	}

	/**
	 * Works on the host activity's window, so it needs the fragment to be attached, as it is
	 * during onCreate. The tint colour is translucent_status_bar.
	 */
	public void setTitleBarType() {
		// KITKAT
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}

		if (android.os.Build.VERSION.SDK_INT >= 19) {
			StatusBarHelper tintManager = new StatusBarHelper(getActivity());
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.translucent_status_bar);
		}
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getActivity().getWindow();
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
		// Builds a new dialog on each call, and httpPostBack later dismisses it after a Login
		// response.
		offlineNotificationDialog = new LogoutDialog(getActivity(),
                new BaseFragmentLoginClickListener(this));
		offlineNotificationDialog.show();
	}


	@Override
	public void onAfterUIRun(ExchangeBean bean) {
		super.onAfterUIRun(bean);

		// Null or empty content is reported to notNetWordCommect as a server timeout and shown as
		// a toast.
		if (!TextUtils.isEmpty(bean.getCallBackContent())) {
			LogUtil.d("CallBackContent", bean.getCallBackContent());
			BaseResult filterItem = ApiResponseParser
					.parseBaseResult(bean.getCallBackContent());

			// Code 10066329 only shows its message.
			if (filterItem.getCode() == 10066329) {
				showToast(filterItem.getMsg());
			} else if (!filterItem.isSuccess()
					&& filterItem.getCode() == -1) {
				// A failed result with code -1 clears the push alias and opens the login dialog,
				// and, unlike the activity, also notifies notNetWordCommect.
				BirdRvApplication.getInstance().clearPushAlias();
				showLoginDialog();
				notNetWordCommect(bean.getAction(), filterItem.getMsg());
			} else if (!filterItem.isSuccess()) {
				showToast(filterItem.getMsg());
				notNetWordCommect(bean.getAction(), filterItem.getMsg());
			} else {
				// Only successful results reach httpPostBack, with the raw response text.
				httpPostBack(bean.getAction(), bean.getCallBackContent());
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
		// The request is started with the fragment itself as the target and uses exchangeBase from
		// FGBaseFragment, with request type "3".
		if (NetWorkUtils.isNetworkConnected(getActivity())) {
			ExchangeBean bean = new ExchangeBean();
			bean.setUrl(url);
			bean.setAction(action);
			if (postContent != null) {

				LogUtil.w("postJson", "json=>" + postContent);

				// The JSON is wrapped as the URL-encoded form field jsonStr, as in the activity.
				bean.setPostContent("jsonStr="
						+ StringUtil.urlencode(postContent));
			}
			exchangeBase.setRequestType("3");
			exchangeBase.start(this, bean);
		} else {

			// Offline path: the failure hook runs, the progress dialog is hidden, and a toast is
			// shown.
			notNetWordCommect(action, getString(R.string.server_timeout));
			hideProgressDialog();
			Toast.makeText(getActivity(), "当前网络不可用,请检查网络后重试",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void hideProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
	}

	public void showToast(String string) {
		Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		String string = getString(resId);
		Toast.makeText(getActivity(), string, Toast.LENGTH_SHORT).show();
	}

	public void httpPostBack(String action, String callBackContent) {
		// Only the "Login" action is processed here.
		if (action.equals("Login")) {
			// 参数解析
			ApiResponseParser.parseLoginUser(callBackContent, hashMap);
			UserInfoStore.getInstance().setMobile(
					UserInfoStore.getInstance().getMobile());

			// 设置别名和标签
			BirdRvApplication.getInstance().setPushAliasAndTags();

			UserInfoStore.getInstance().setPassword(
					UserInfoStore.getInstance().getPassword());
			if (loginType == login) {
				UserInfoStore.getInstance().setLoginType(1);
				// 账号登陆
			} else if (loginType == loginQq) {
				// qq登陆i
				UserInfoStore.getInstance().setLoginType(2);
			} else if (loginType == loginWechat) {
				// 微信登陆i
				UserInfoStore.getInstance().setLoginType(3);
			} else if (loginType == loginSina) {
				// 新浪登陆i
				UserInfoStore.getInstance().setUserNickName(
						platform.getUserName());
				UserInfoStore.getInstance()
						.setUserHeadPic(platform.getUserIcon());
				UserInfoStore.getInstance().setLoginType(4);
			} else {
				UserInfoStore.getInstance().setLoginType(-1);
			}

			BirdRvApplication.getInstance().setPushAliasAndTags();
			showToast((String) hashMap.get("msg"));
			// Dismisses the dialog created by showLoginDialog.
			offlineNotificationDialog.dismiss();

		}

	}

	/**
	 *网络请求失败
	 * @param action
	 * @param callBackContent
     */
	public void notNetWordCommect(String action, String callBackContent) {

	}

}
