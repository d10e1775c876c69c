/*
 * Handles the login button inside a BaseFragment by replaying the login recorded in UserInfoStore.
 * It builds a fresh ShareManager on the host activity with a BaseFragmentLoginCallback. It reads
 * the stored login type and then clears it to -1 so that only a later success restores it. Type 1
 * posts the stored mobile and password at once under "Login"; types 2 to 4 start platform
 * authorization instead.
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

class BaseFragmentLoginClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	BaseFragmentLoginClickListener(BaseFragment baseFragment) {
		this.fragment = baseFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_click:
				fragment.hashMap = new HashMap();
				fragment.shareUtils = new ShareManager(fragment.getActivity());
				fragment.shareUtils.setLoginListener(new BaseFragmentLoginCallback(fragment));
				fragment.loginType = UserInfoStore.getInstance().getLoginType();
				UserInfoStore.getInstance().setLoginType(-1);//登录方式先置为-1，如果成功再改为正确的值
				UserInfoStore.getInstance().setPushChannelId(null);
				// Mapping: 1 posts directly with fragment.login; 2 gives loginQq and authorize(1);
				// 3 gives loginWechat and authorize(3); 4 gives loginSina and authorize(2). Other
				// codes, such as -1, send nothing.
				if (fragment.loginType == 1) {
					fragment.loginType = fragment.login;
					HashMap<String, String> hashMap = new HashMap<String, String>();
					hashMap.put("mobile", UserInfoStore.getInstance().getMobile());
					hashMap.put("password", UserInfoStore.getInstance().getPassword());
					hashMap.put("mobile_type", "1");
					hashMap.put("latitude",
							(BirdRvApplication.getInstance()).prefs.getString("latitude", ""));
					hashMap.put("longitude",
							(BirdRvApplication.getInstance()).prefs.getString("lontitude", ""));
					hashMap.put("login_type", fragment.loginType + "");
					hashMap.put("push_channel_id",
							UserInfoStore.getInstance().getPushChannelId());
					String jsonStr = ApiResponseParser.encodeParamsWithUser(hashMap);
					fragment.httpPost(ApiUrls.loginUrl,
							"Login",
							jsonStr);

				} else if (fragment.loginType == 2) {
					fragment.loginType = fragment.loginQq;
					fragment.shareUtils.authorize(1);
				} else if (fragment.loginType == 3) {
					fragment.loginType = fragment.loginWechat;
					fragment.shareUtils.authorize(3);
				} else if (fragment.loginType == 4) {
					fragment.loginType = fragment.loginSina;
					fragment.shareUtils.authorize(2);
				}
				break;
			default:
				break;

		}

	}
}
