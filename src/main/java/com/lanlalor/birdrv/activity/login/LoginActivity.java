/*
 * Signs a user in with a phone number and password or through a third-party platform, then stores
 * the session and leaves. onCreate wires LoginClickListener to the controls, LoginTextWatcher to
 * both fields and LoginShareCallback to ShareManager. Every response lands in httpPostBack, which
 * rebuilds UserInfoStore from the parsed result and the field contents. It then maps loginType to
 * a stored login type and finishes, optionally opening MainActivity first.
 */
package com.lanlalor.birdrv.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.teltetra.common.utils.SharedPreferenceUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.net.ShareManager;
import com.lanlalor.birdrv.net.ShareResult;

import java.util.HashMap;

/**
 * 功能：登录
 */
public class LoginActivity extends BaseActivity  {

	private TextView right_text;
	
	EditText phone_edit;
	EditText password_edit;
	private Button login_btn; // 登录
	Button delete_psw_btn; // 密码删除
	Button delete_phone_btn; // 电话删除
	
	CheckBox display_password_text;
	
    private HashMap  hashMap;
    /**
     * 忘记密码
     */
    private TextView forget_password_text;
    
    ScrollView scroll;
    private TextView qq_text;
    private TextView sina_text;
    private TextView wechat_text;
    
    /**
     * Third-party result whose user name becomes the stored nickname; it must be non-null whenever
     * loginType is the QQ, WeChat or Sina value.
     */
    ShareResult platform;
    ShareManager shareUtils;
    
    
    /** 账号登录 */
    int login=0;
    /** SINA登录 */
    int SINAlogin=1;
	/** WECHAT登录 */
	int WECHATlogin=2;
	/** QQlogin登录 */
	int QQlogin=3;
	
    /**
     * Starts as account login; in httpPostBack, login maps to stored type 1, QQlogin to 2,
     * WECHATlogin to 3, SINAlogin to 4 and any other value to -1.
     */
    int loginType =login;
    
    /**
     * Overwritten in onCreate by the type extra, which may be null; only the value 1 sends the
     * user on to MainActivity.
     */
    private String type="1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// ShareSDK is initialised before ShareManager is built on this activity.
		ShareSDK.initSDK(this);  
		initView();
		type=getIntent().getStringExtra("type");
		shareUtils = new ShareManager(this);
		hashMap=new HashMap();
		scroll.setVerticalScrollBarEnabled(false); 

		
		phone_edit.addTextChangedListener(new LoginTextWatcher(this,phone_edit));
		password_edit.addTextChangedListener(new LoginTextWatcher(this,password_edit));
		qq_text.setOnClickListener(new LoginClickListener(this));
		sina_text.setOnClickListener(new LoginClickListener(this));
		wechat_text.setOnClickListener(new LoginClickListener(this));
		right_text.setOnClickListener(new LoginClickListener(this));
		login_btn.setOnClickListener(new LoginClickListener(this));
		delete_psw_btn.setOnClickListener(new LoginClickListener(this));
		delete_phone_btn.setOnClickListener(new LoginClickListener(this));
		forget_password_text.setOnClickListener(new LoginClickListener(this));
		display_password_text.setOnClickListener(new LoginClickListener(this));
		password_edit.setOnClickListener(new LoginClickListener(this));
		shareUtils.setLoginListener(new LoginShareCallback(this));
	}

	private void initView() {
		scroll=(ScrollView) findViewById(R.id.scroll);
		right_text=(TextView) findViewById(R.id.right_text);
		forget_password_text=(TextView) findViewById(R.id.forget_password_text);
		
		display_password_text = (CheckBox) findViewById(R.id.display_password_text); // 密码明文切换
		
		phone_edit = (EditText) findViewById(R.id.phone_edit);// 手机号输入框
		password_edit = (EditText) findViewById(R.id.passeord_edit); // 密码输入框
		login_btn = (Button) findViewById(R.id.login_btn); // 登录按钮
		delete_psw_btn=(Button) findViewById(R.id.delete_psw_btn); // 删除密码
		delete_phone_btn=(Button) findViewById(R.id.delete_phone_btn); // 删除手机号
		
		qq_text=(TextView) findViewById(R.id.qq_text);
		sina_text=(TextView) findViewById(R.id.sina_text);
		wechat_text=(TextView) findViewById(R.id.wechat_text);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		//判断第一次进入软件的条件  
		if(SharedPreferenceUtils.getInstance().put(this, "system", "FIRST_INTO", "2")){
			LogUtil.d("sharedpre_info", "第一次进入软件保存数据成成功");
		}else{
			LogUtil.e("sharedpre_info", "第一次进入软件保存数据失败");
		}
	}

	/**
	 * 网络请求回调
	 */
	@Override
	public void httpPostBack(String netTag, String result) {
		// There is no tag check here, so every response is treated as a login result.
		super.httpPostBack(netTag, result);
		dismissLoadDialog();

		// 清空用户信息
		UserInfoStore.getInstance().clearUserInfo();
		// parseLoginUser fills hashMap, whose msg entry is toasted below.
		ApiResponseParser.parseLoginUser(result, hashMap);
		
		// 用户信息中保存登录手机号
		UserInfoStore.getInstance().setMobile(phone_edit.getText().toString().trim());
		// 推送设置别名和Tag
		BirdRvApplication.getInstance().setPushAliasAndTags();
		UserInfoStore.getInstance().setPassword(password_edit.getText().toString().trim());

		// Example: a QQ login leaves loginType at 3, so the stored type is 2 and the nickname
		// comes from platform.
		if(loginType ==login){
			UserInfoStore.getInstance().setLoginType(1);
		}else if(loginType ==QQlogin){
			UserInfoStore.getInstance().setLoginType(2);
			UserInfoStore.getInstance().setUserNickName(platform.getUserName());
		}else if(loginType ==WECHATlogin){
			UserInfoStore.getInstance().setUserNickName(platform.getUserName());
			UserInfoStore.getInstance().setLoginType(3);
		}else if(loginType ==SINAlogin){
			UserInfoStore.getInstance().setUserNickName(platform.getUserName());
			UserInfoStore.getInstance().setLoginType(4);
		}else{
			UserInfoStore.getInstance().setLoginType(-1);
		}
		showToast((String) hashMap.get("msg"));

		// isNull is checked first because type comes from an intent extra; CLEAR_TOP drops
		// activities above an existing MainActivity.
		if(!StringUtil.isNull(type)&&type.equals("1")){
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// Finishes after every response, whatever the result.
		LoginActivity.this.finish();
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.no_anim,R.anim.slide_out_to_bottom);
		InputMethodUtil.hideKeyboard(this, phone_edit);
	}


}
