/*
 * Handles clicks on the change-mobile screen. The back buttons may return the current mobile
 * number and then finish. Submit either opens ReserveRvActivity or validates the phone and SMS
 * code and posts them. Another button clears the phone field, and remaining_text requests an SMS
 * code. Both requests build their parameters with encodeParamsWithUser and call activity.httpPost
 * with a tag string.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.ReserveRvActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;

class ModifyMobileClickListener implements View.OnClickListener {
    final ModifyMobileActivity activity;
    ModifyMobileClickListener(ModifyMobileActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        HashMap<String, String> map = null;
        // Both fields are read and trimmed on every click, even for buttons that do not use them.
        String phone = activity.phone_edit.getText().toString().trim();
        String randCode = activity.remaining_eidt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.back_btn:
            case R.id.back_rl:
                // Only type "0" hands the number back, with result code 5 and the extra "mobile".
                // An empty mobile, or any other type, finishes with no result set here.
                if(activity.type.equals("0")){
                    if(!TextUtils.isEmpty(activity.mobile)){
                        Intent intent = new Intent();
                        activity.setResult(5, intent.putExtra("mobile",activity.mobile));
                    }
                }
                activity.finish();
                break;
            case R.id.submit_btn:
                if(!StringUtil.isNull(activity.type) && activity.type.equals("1")){
                    activity.startActivity(new Intent(activity, ReserveRvActivity.class));
                }else if (!TextUtils.isEmpty(activity.type) && (activity.type.equals("0") || activity.type.equals("2") || activity.type.equals("3"))) {
                    if (TextUtils.isEmpty(phone)) {
                        activity.showToast("请输入手机号码");
                    } else if (phone.length() < 11) {
                        activity.showToast("手机号码长度不对,请重新输入");
                    } else {
                        if (TextUtils.isEmpty(randCode)) {
                            activity.showToast("请输入短信验证码");
                        } else {
                            activity.showLoadDialog("正在提交...");
                            map = new HashMap<String, String>();
                            map.put("mobile", phone);
                            map.put("rand_code", randCode);
                            String param = ApiResponseParser.encodeParamsWithUser(map);
                            activity.httpPost(ApiUrls.editMobilePhoneUrl, "modifyMobile", param);
                        }
                    }
                }
                break;
            case R.id.delete_phone_btn:
                activity.phone_edit.setText("");
                break;
            // Requesting a code uses the same phone checks as submit but does not need the code
            // field.
            case R.id.remaining_text:
                if (TextUtils.isEmpty(phone)) {
                    activity.showToast("请输入手机号码");
                } else if (phone.length() < 11) {
                    activity.showToast("手机号码长度不对,请重新输入");
                } else {
                    activity.showLoadDialog("正在获取验证码...");
                    map = new HashMap<String, String>();
                    map.put("mobile", phone);
                    map.put("code_type", "3");
                    String param = ApiResponseParser.encodeParamsWithUser(map);
                    activity.httpPost(ApiUrls.randCodeUrl, "SMS_randcode", param);
                }
                break;
        }
    }
}
