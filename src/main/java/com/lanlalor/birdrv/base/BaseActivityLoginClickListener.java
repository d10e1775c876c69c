/*
 * Handles the login button on a BaseActivity by replaying the login recorded in UserInfoStore. It
 * resets the activity's map and ShareManager and wires a BaseActivityLoginCallback. It reads the
 * stored login type, then clears it to -1 so that only a later success restores it. Type 1 posts
 * the stored mobile and password directly. Types 2, 3 and 4 start QQ, WeChat or Sina
 * authorization, whose result comes back through the callback.
 */
package com.lanlalor.birdrv.base;

import android.view.View;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ShareManager;

import java.util.HashMap;

class BaseActivityLoginClickListener implements View.OnClickListener {

	final BaseActivity activity;

	BaseActivityLoginClickListener(BaseActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_click:
				activity.hashMap = new HashMap();
				activity.shareUtils = new ShareManager(activity);
				activity.shareUtils.setLoginListener(new BaseActivityLoginCallback(activity));
				activity.loginType = UserInfoStore.getInstance().getLoginType();
				UserInfoStore.getInstance().setLoginType(-1);//登录方式先置为-1，如果成功再改为正确的值
				UserInfoStore.getInstance().setPushChannelId(null);
				// Stored codes map to activity constants and authorize arguments: 2 gives QQlogin
				// and authorize(1), 3 gives WECHATlogin and authorize(3), and 4 gives SINAlogin
				// and authorize(2). Any other code, including -1, sends nothing.
				if (activity.loginType == 1) {
					activity.loginType = activity.login;
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("mobile", UserInfoStore.getInstance().getMobile());
					hashMap.put("password", UserInfoStore.getInstance().getPassword());
					hashMap.put("mobile_type", "1");
					hashMap.put("latitude",
							(BirdRvApplication.getInstance()).prefs.getString("latitude", ""));
					hashMap.put("longitude",
							(BirdRvApplication.getInstance()).prefs.getString("lontitude", ""));
					hashMap.put("login_type", activity.loginType + "");
					hashMap.put("push_channel_id",
							UserInfoStore.getInstance().getPushChannelId());
					String jsonStr = ApiResponseParser.encodeParamsWithUser(hashMap);
					activity.httpPost(ApiUrls.loginUrl,
							"ACTION_LOGIN_FOR_THREID",
							jsonStr);

				} else if (activity.loginType == 2) {
					activity.loginType = activity.QQlogin;
					activity.shareUtils.authorize(1);
				} else if (activity.loginType == 3) {
					activity.loginType = activity.WECHATlogin;
					activity.shareUtils.authorize(3);
				} else if (activity.loginType == 4) {
					activity.loginType = activity.SINAlogin;
					activity.shareUtils.authorize(2);
				}
				break;
			default:
				break;

		}

	}
}
