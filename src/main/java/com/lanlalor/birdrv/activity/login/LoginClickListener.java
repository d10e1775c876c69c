/*
 * Handles every click on the LoginActivity screen, dispatching on the clicked view id. A click can
 * toggle password visibility, clear a field, open the register or forgot-password screen, submit a
 * phone login, or start a QQ, Weibo or WeChat authorization. Each login path first stores its
 * login type in activity.loginType. The phone request reads that value, and LoginShareCallback
 * also reads it when it builds its own login request after authorization.
 */
package com.lanlalor.birdrv.activity.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.PackageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;
    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both fields and the installed package list are read on every click, even for cases that
        // use none of them.
        String phone = activity.phone_edit.getText().toString().trim();
        String passWord = activity.password_edit.getText().toString().trim();
        List<PackageInfo> pInfo = PackageUtils.getInstalledPackages(activity);

        switch (v.getId()) {
            /**
             * 查看密码
             */
            case R.id.display_password_text:
                // Checked shows the password as plain text; after either input type change, each
                // branch puts the cursor at the end of the current text.
                if (activity.display_password_text.isChecked()) {
                    activity.password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    activity.password_edit.setSelection(activity.password_edit.getText().toString().length());
                } else {
                    // The two flags share no bits (128 and 1), so adding them gives 129, the same
                    // value OR-ing them would give.
                    activity.password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                    activity.password_edit.setSelection(activity.password_edit.getText().toString().length());
                }
                break;
            /**
             * 注册按钮
             */
            case R.id.right_text:
                activity.startActivity(new Intent(activity, RegisterActivity.class));
                break;
            /**
             * 删除用户名
             */
            case R.id.delete_phone_btn:
                //清空
                activity.phone_edit.setText("");
                break;
            /**
             * 删除密码
             */
            case R.id.delete_psw_btn:
                //清空
                activity.password_edit.setText("");
                break;
            /**
             * 忘记密码
             */
            case R.id.forget_password_text:
                activity.startActivity(new Intent(activity, ForgetpasswordActivity.class));
                break;
            case R.id.login_btn:// 登录
                // Set before validation, so loginType holds the phone-login value even when a
                // check below stops the request.
                activity.loginType=activity.login;
                // 检测用户名
                if (TextUtils.isEmpty(phone)) {
                    activity.showToast("请输入手机号码");
                    return;
                }
                // Only a lower bound is checked: "1380013800" (10 characters) is rejected, while
                // any 11 or more characters pass.
                if (phone.length() < 11) {
                    activity.showToast("手机号码长度不对,请重新输入");
                    return;
                }
                // 检测密码
                if (TextUtils.isEmpty(passWord)) {
                    activity.showToast("请输入密码");
                    return;
                }
                // Only the minimum of 6 is checked here; "abc12" (5 characters) fails.
                if (passWord.length() < 6) {
                    activity.showToast("密码长度为6-16位,请重新输入");
                    return;
                }

                // mobile_type is fixed at "1". Coordinates come from the app preferences and
                // default to empty strings when never saved; longitude is read under the key
                // "lontitude" as it stands.
                Map<String, String> loginParams = new HashMap<String, String>();
                loginParams.put("mobile", phone);
                loginParams.put("password", passWord);
                loginParams.put("mobile_type", "1");
                loginParams.put("latitude", BirdRvApplication.getInstance().prefs.getString("latitude", ""));
                loginParams.put("longitude",  BirdRvApplication.getInstance().prefs.getString("lontitude", ""));
                loginParams.put("login_type",""+ activity.loginType);
                loginParams.put("push_channel_id", UserInfoStore.getInstance()
                        .getPushChannelId());
                // The encoded body is posted with the tag "Login", the same URL and tag
                // LoginShareCallback uses, and the load dialog opens right after the post is
                // issued.
                String loginApi = ApiResponseParser.encodeParamsWithUser(loginParams);

                activity.httpPost(ApiUrls.loginUrl,"Login",loginApi);
                activity.showLoadDialog(" ");
                break;
            /**
             * 微信
             */
            case R.id.wechat_text:
                // Scans installed packages for one whose string form contains the WeChat package
                // name. A match records WeChat login, starts authorization 3 and stops the scan.
                // With three packages and no match, the toast shows at i = 2. An empty list shows
                // nothing at all.
                for (int i = 0; i < pInfo.size(); i++) {
                    if (pInfo.get(i).toString().contains("com.tencent.mm")) {
                        activity.loginType=activity.WECHATlogin;
                        activity.shareUtils.authorize(3);
                        break;
                    } else if (i == (pInfo.size() - 1)) {
                        activity.showToast(R.string.navigation_toast);
                    }
                }
                break;
            /**
             * QQ
             */
            case R.id.qq_text:
                // QQ and Weibo skip the installed-app check and start authorization 1 and 2
                // directly.
                activity.loginType=activity.QQlogin;
                activity.shareUtils.authorize(1);
                break;
            /**
             * 微博
             */
            case R.id.sina_text:
                activity.loginType=activity.SINAlogin;
                activity.shareUtils.authorize(2);
                break;
            /**
             * 点击密码输入框时滚动页面
             */
            case R.id.passeord_edit:
                // Scrolls the page to x 0 and the vertical offset given by the login_scroll_y
                // dimension; scrollTo sets an absolute position, so repeated taps do not scroll
                // further.
                activity.scroll.scrollTo(0, activity.getResources().getDimensionPixelSize(R.dimen.login_scroll_y));

                break;
        }
    }
}
