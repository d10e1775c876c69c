/*
 * FragmentActivity base that tints the status bar and sends form or multipart POST requests
 * through exchangeBase. Its response routing is simpler than in the other bases. Any non-empty
 * response other than code 10066329 goes to httpPostBack whether or not it succeeded, and empty
 * content only shows a timeout toast. There is no no-network callback.
 */
package com.lanlalor.birdrv.base;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.fg.FGBaseFragmentActivity;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.dialog.LoadingDialog;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.StatusBarHelper;

import java.util.HashMap;

public class BaseFragmentActivity extends FGBaseFragmentActivity {
	private LoadingDialog mLoadingProgressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarType();
		setAutoStop(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The no-argument version clears the translucent flag but still tints the status bar with
	 * theme_top_bg.
	 */
	public void setTitleBarType() {
		// KITKAT
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(false);
		}

		if (android.os.Build.VERSION.SDK_INT >= 19) {
			StatusBarHelper tintManager = new StatusBarHelper(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.theme_top_bg);
		}
	}

	/**
	 * The colour version makes the status bar translucent and tints both the status and navigation
	 * bars with colorResId.
	 */
	public void setTitleBarType(int colorResId) {
		// KITKAT
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}

		if (android.os.Build.VERSION.SDK_INT >= 19) {
			StatusBarHelper tintManager = new StatusBarHelper(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setTintResource(colorResId);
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

	@Override
	public void onAfterUIRun(ExchangeBean bean) {
		super.onAfterUIRun(bean);

		if (!TextUtils.isEmpty(bean.getCallBackContent())) {
			BaseResult filterItem = ApiResponseParser
					.parseBaseResult(bean.getCallBackContent());

			// Code 10066329 only shows its message. Every other non-empty response, failed ones
			// included, is passed to httpPostBack, so overriding subclasses must check success
			// themselves.
			if (filterItem.getCode() == 10066329) {
				showToast(filterItem.getMsg());
			} else {
				LogUtil.d("CallBackContent", bean.getCallBackContent());
				httpPostBack(bean.getAction(), bean.getCallBackContent());
			}
		}else{
			// Empty content only shows the timeout toast; httpPostBack is not called.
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
		// When offline, only dissmissDialog runs and a toast is shown; no subclass callback fires.
		if (NetWorkUtils.isNetworkConnected(BaseFragmentActivity.this)) {
			ExchangeBean bean = new ExchangeBean();
			bean.setUrl(url);
			bean.setAction(action);
			if (postContent != null) {
				bean.setPostContent("jsonStr="
						+ StringUtil.urlencode(postContent));
			}
			exchangeBase.setRequestType("3");
			exchangeBase.start(BaseFragmentActivity.this, bean);
		} else {
			dissmissDialog();
			Toast.makeText(BaseFragmentActivity.this, "当前网络不可用,请检查网络后重试",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Multipart upload: postContent is sent as it is with request type "4", and fileMap is
	 * attached to the bean.
	 */
	public void httpPost(String url, String action, String postContent, HashMap fileMap) {
		if (NetWorkUtils.isNetworkConnected(BaseFragmentActivity.this)) {
			ExchangeBean bean = new ExchangeBean();
			bean.setUrl(url);
			bean.setAction(action);
			if (postContent != null) {
				bean.setPostContent(postContent);
			}
			exchangeBase.setRequestType("4");

			bean.setFileMap(fileMap);
			exchangeBase.start(BaseFragmentActivity.this, bean);
		} else {
			dissmissDialog();
			Toast.makeText(BaseFragmentActivity.this, "当前网络不可用,请检查网络后重试",
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Both methods act only when the dialog is not null, and dissmissDialog hides it rather than
	 * dismissing it.
	 */
	public void showDialog() {
		if (mLoadingProgressDialog != null) {
			mLoadingProgressDialog.show();
		}
	}
	
	public void dissmissDialog() {
		if (mLoadingProgressDialog != null) {
			mLoadingProgressDialog.hide();
		}
	}
	
	/**
	 * Empty hook that receives the action and the raw response text for every non-empty response
	 * except code 10066329.
	 */
	public void httpPostBack(String action, String callBackContent){
		
	}

	public void showToast(String string) {
		Toast.makeText(BaseFragmentActivity.this, string, Toast.LENGTH_SHORT)
				.show();
	}

	public void showToast(int resId) {
		String string = getString(resId);
		Toast.makeText(BaseFragmentActivity.this, string, Toast.LENGTH_SHORT)
				.show();
	}

}
