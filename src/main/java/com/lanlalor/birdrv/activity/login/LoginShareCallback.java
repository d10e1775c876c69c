/*
 * Turns a finished third-party authorization into a login request for LoginActivity. On completion
 * it keeps the result in activity.platform and builds the same parameters as phone login, with
 * empty mobile and password. It then posts them to the login URL under the "Login" tag. An
 * authorization error shows a retry toast, and a cancel does nothing.
 */
package com.lanlalor.birdrv.activity.login;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.LoginListener;
import com.lanlalor.birdrv.net.ShareResult;

import java.util.HashMap;
import java.util.Map;

class LoginShareCallback implements LoginListener {
    final LoginActivity activity;
    LoginShareCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginComplete(ShareResult result) {
        activity.platform = result;

        Map<String, String> db_params = new HashMap<String, String>();
        db_params.put("mobile", "");
        db_params.put("password", "");
        db_params.put("mobile_type", "1");
        db_params.put("latitude", BirdRvApplication.getInstance().prefs.getString("latitude", ""));
        db_params.put("longitude",  BirdRvApplication.getInstance().prefs.getString("lontitude", ""));
        db_params.put("push_channel_id", UserInfoStore.getInstance()
                .getPushChannelId());
        // Holds whatever LoginClickListener stored before authorizing, for example the QQ value
        // after a QQ click.
        db_params.put("login_type",""+activity.loginType);
        // 授权判断
        if ("QQ".equals(
                result.getPlatformName())) {
            // 授权成功,获取用户信息
            db_params.put("auth_code",
                    "" + result.getUserId());
            db_params.put("nick_name",
                    "" + result.getUserName());
        } else if ("SinaWeibo"
                .equals(result.getPlatformName())) {
            // 授权成功,获取用户信息
            db_params.put("auth_code",
                    "" + result.getUserId());
            db_params.put("nick_name",
                    "" + result.getUserName());
        } else if ("Wechat"
                .equals(result.getPlatformName())) {
            // 授权成功,获取用户信息
            db_params.put("auth_code",
                    "" + result.getUserId());
            db_params.put("nick_name",
                    "" + result.getUserName());

        }
        String loginApi = ApiResponseParser.encodeParamsWithUser(db_params);

        activity.httpPost(ApiUrls.loginUrl,"Login",loginApi);
        activity.showLoadDialog(" ");
    }

    @Override
    public void onLoginError(ShareResult result) {
        //授权失败
        activity.showToast("登录失败，请重新登录");
    }

    @Override
    public void onLoginCancel(ShareResult result) {
    }
}
