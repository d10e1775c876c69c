/*
 * Handles every click on the forgot-password screen: clearing fields, toggling password
 * visibility, and validating input before posting the reset or SMS-code request through the
 * activity. The request tags Findpwd and SMS_randcode are the ones
 * ForgetpasswordActivity.httpPostBack branches on.
 */
package com.lanlalor.birdrv.activity.login;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.ApiResponseParser;

import java.util.HashMap;

class ForgetClickListener implements View.OnClickListener {
	final ForgetpasswordActivity activity;

	ForgetClickListener(ForgetpasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    HashMap map;
	    
	    // All three fields are read on every click, even for the clear buttons that don't use
	    // them.
	    String mobile=activity.phone_edit.getText().toString().trim();  
	    String rand_code=activity.remaining_eidt.getText().toString().trim();  
	    String password=activity.password_edit.getText().toString().trim();  
		
		
		switch (v.getId()) {
	    case R.id.code_del_btn:      // 删除验证码
	    	activity.remaining_eidt.setText("");
		    break;
	    case R.id.phone_del_btn:     // 删除手机号码
	    	activity.phone_edit.setText("");
		    break;
	    case R.id.new_psw_btn:       // 删除密码
	    	activity.password_edit.setText("");
	    	break;
		case R.id.display_password_text: // 密码明文和密文切换
			// A CheckBox has already flipped its checked state when onClick runs, so checked means
			// the password should now be visible.
			if (activity.display_password_text.isChecked()) {
				activity.password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
				// Puts the cursor back at the end of the text after the input type changes.
				activity.password_edit.setSelection(activity.password_edit
						.getText().toString().length());
			} else {
				activity.password_edit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				activity.password_edit.setSelection(activity.password_edit
						.getText().toString().length());

			}
			break;
		case R.id.modify_password_btn:    //修改密码
			// Checks run in order and only the first failure is toasted; e.g. a 7-digit number
			// fails the length check before the code or password is looked at. Only minimum
			// lengths are enforced here: 11 for the phone and 6 for the password.
			if(TextUtils.isEmpty(mobile)){
				activity.showToast("请输入手机号码");
			}else if(mobile.length()<11){
				activity.showToast("手机号码长度不对,请重新输入");
			}else if(TextUtils.isEmpty(rand_code)){
				activity.showToast("请输入短信验证码");
			}else if(TextUtils.isEmpty(password)){
				activity.showToast("请输入密码");
			}else if (password.length()<6) {
				activity.showToast("密码长度为6-16位,请重新输入");
			}else{
				map=new HashMap();
				map.put("mobile",mobile);  
				map.put("rand_code",rand_code);
				map.put("password",password);
				String params=ApiResponseParser.encodeParamsWithUser(map);
				activity.httpPost( ApiUrls.findPwdUrl, "Findpwd", params);
				activity.showLoadDialog("正在修改密码...");
			}
		    break;
		case R.id.remaining_text:   // 获取验证码
			if(TextUtils.isEmpty(mobile)){
				activity.showToast("请输入手机号码");
			}else if(mobile.length()<11){
				activity.showToast("手机号码长度不对,请重新输入");
			}else{
				map=new HashMap();
				map.put("mobile",mobile);
				// code_type is sent as the string 2 for this screen's SMS request.
				map.put("code_type",""+2);
				String params=ApiResponseParser.encodeParamsWithUser(map);
				activity.httpPost(ApiUrls.randCodeUrl, "SMS_randcode", params);
				activity.showLoadDialog("正在获取验证码...");
			}
		    break;
		}
	}
}
