/*
 * Handles every click on the RegisterActivity screen, dispatching on the view id. The code button
 * validates only the phone and requests an SMS code. The register button validates phone, code and
 * password and posts all three. The remaining cases toggle password visibility, clear fields or
 * open the user agreement. Requests carry the tags "Register_randcode" and "Register", and each
 * post is followed by a loading dialog with its own message.
 */
package com.lanlalor.birdrv.activity.login;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three fields are trimmed and read on every click, so a password typed as "  abc123
        // " is checked and sent as "abc123".
        String phone = activity.phone_edit.getText().toString().trim();
        String remaining = activity.remaining_eidt.getText().toString().trim();
        String newPassWord = activity.password_edit.getText().toString().trim();
        switch (v.getId()) {
            /**
             * 获取验证码
             */
            case R.id.remaining_text:
                // 检测用户名
                if (TextUtils.isEmpty(phone)) {
                    activity.showToast("请输入手机号码");
                    return;
                }
                // Same 11-character lower bound as login: a 10-digit number stops here, before any
                // request is made.
                if (phone.length() < 11) {
                    activity.showToast("手机号码长度不对,请重新输入");
                    return;
                }

                Map<String, String> db_params = new HashMap<String, String>();
                db_params.put("mobile", phone);
                // Only mobile and code_type "1" go into this request; the code the user later
                // types is sent with the register request as rand_code.
                db_params.put("code_type", "1");

                String loginApi = ApiResponseParser.encodeParamsWithUser(db_params);

                activity.httpPost(ApiUrls.randCodeUrl,"Register_randcode",loginApi);
                activity.showLoadDialog("正在获取验证码...");

                break;
            /**
             * 注册
             */
            case R.id.register_btn:
                // 检测用户名
                if (TextUtils.isEmpty(phone)) {
                    activity.showToast("请输入手机号码");
                    return;
                }
                if (phone.length() < 11) {
                    activity.showToast("手机号码长度不对,请重新输入");
                    return;
                }
                // 检测验证码
                if (TextUtils.isEmpty(remaining)) {
                    activity.showToast("请输入短信验证码");
                    return;
                }
                // 检测密码
                if (TextUtils.isEmpty(newPassWord)) {
                    activity.showToast("请输入密码");
                    return;
                }
                if (newPassWord.length() < 6) {
                    activity.showToast("密码长度为6-16位,请重新输入");
                    return;
                }

                // Unlike the login request, no location, device type or push channel is added
                // here.
                Map<String, String> rec_params = new HashMap<String, String>();
                rec_params.put("mobile", phone);
                rec_params.put("rand_code", remaining);
                rec_params.put("password", newPassWord);

                String RegisterApi = ApiResponseParser.encodeParamsWithUser(rec_params);

                activity.httpPost(ApiUrls.registerUrl,"Register",RegisterApi);
                activity.showLoadDialog("正在注册...");
                break;
            /**
             * 显示密码
             */
            case R.id.display_password_text:
                // Same visibility toggle as the login screen; the sum in the else branch is 129,
                // equal to the OR of the two flags.
                if (activity.display_password_text.isChecked()) {
                    activity.password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    activity.password_edit.setSelection(activity.password_edit.getText().toString().length());
                } else {
                    activity.password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT);
                    activity.password_edit.setSelection(activity.password_edit.getText().toString().length());
                }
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
             * 用户协议
             */
            case R.id.protocol_text:
                // Opens the agreement screen without checking any field.
                activity.startActivity(new Intent(activity, UserProtocolActivity.class));

                break;
        }
    }


}
