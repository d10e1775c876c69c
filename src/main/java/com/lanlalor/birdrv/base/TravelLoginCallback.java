/*
 * Turns a finished third-party authorization into a "Login" request for TravelBaseActivity. On
 * completion it stores the ShareResult in the activity's platform field and builds parameters from
 * saved location preferences, the push channel id and the activity's loginType. It then posts
 * them, and the reply reaches httpPostBack, which uses platform on the Sina path. Errors only show
 * a toast, and cancel does nothing.
 */
package com.lanlalor.birdrv.base;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.LoginListener;
import com.lanlalor.birdrv.net.ShareResult;

import java.util.HashMap;

class TravelLoginCallback implements LoginListener {

	final TravelBaseActivity activity;

	TravelLoginCallback(TravelBaseActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onLoginComplete(ShareResult shareResult) {
		activity.platform = shareResult;
		HashMap<String, String> parameterMap = new HashMap<String, String>();
		parameterMap.put("mobile", "");
		parameterMap.put("password", "");
		parameterMap.put("mobile_type", "1");
		parameterMap.put("latitude",
				(BirdRvApplication.getInstance()).prefs.getString("latitude",
                        ""));
		parameterMap.put("longitude", (BirdRvApplication.getInstance()).prefs
				.getString("lontitude", ""));
		parameterMap.put("push_channel_id", UserInfoStore.getInstance()
				.getPushChannelId());
		// Holds the constant chosen by TravelLoginClickListener, for example QQlogin (3) for
		// stored code 2.
		parameterMap.put("login_type", activity.loginType + "");
		// Only QQ, SinaWeibo and Wechat add auth_code and nick_name; a null id or name is sent as
		// the text "null".
		if ("QQ".equals(shareResult.getPlatformName())) {
			parameterMap.put("auth_code", shareResult.getUserId() + "");
			parameterMap.put("nick_name", shareResult.getUserName() + "");
		} else if ("SinaWeibo".equals(shareResult.getPlatformName())) {

			parameterMap.put("auth_code", shareResult.getUserId() + "");
			parameterMap.put("nick_name", shareResult.getUserName() + "");
		} else if ("Wechat".equals(shareResult.getPlatformName())) {

			parameterMap.put("auth_code", shareResult.getUserId() + "");
			parameterMap.put("nick_name", shareResult.getUserName() + "");
		}
		String jsonStr = ApiResponseParser.encodeParamsWithUser(parameterMap);
		activity.httpPost(ApiUrls.loginUrl, "Login", jsonStr);
	}

	@Override
	public void onLoginError(ShareResult shareResult) {
		activity.showToast("登录失败，请重新登录");

	}

	@Override
	public void onLoginCancel(ShareResult shareResult) {
	}

}
