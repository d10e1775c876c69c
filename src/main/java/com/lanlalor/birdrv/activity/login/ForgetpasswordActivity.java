/*
 * Lets a user reset the password with a phone number, an SMS code and a new password. Clicks go to
 * ForgetClickListener, which posts requests, and the responses return in httpPostBack. A
 * successful SMS request sets time to 60 and starts CountdownThread. That thread decrements time
 * each second and signals CountdownHandler, which calls updateTextView on the main thread until
 * the resend label is re-enabled.
 */
package com.lanlalor.birdrv.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.net.ApiResponseParser;

import java.util.HashMap;

/**
 * 功能： 忘记密码
 */
public class ForgetpasswordActivity extends BaseActivity {

	private static final int UPDATE_TEXTVIEW = 0;

	/**
	 * Package-private so ForgetClickListener in this package can read and clear them.
	 */
	EditText phone_edit;
	EditText remaining_eidt;
	EditText password_edit;

	CheckBox display_password_text;
	Button phone_del_btn;
	Button code_del_btn;
	Button new_psw_btn;

	private TextView remaining_text; // 获取验证码
	private Button modify_password_btn; // 确认提交
	
	/**
	 * Filled by parseMsgAndSuccess for the SMS-code response and reused across requests.
	 */
	private HashMap  map;
	
	/**
	 * Seconds left before another code can be requested; decremented by CountdownThread and read
	 * by updateTextView on the main thread.
	 */
	int time=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		initView();

		map=new HashMap();
		
		modify_password_btn.setOnClickListener(new ForgetClickListener(this));
		remaining_text.setOnClickListener(new ForgetClickListener(this));
		display_password_text.setOnClickListener(new ForgetClickListener(this));

		phone_edit.addTextChangedListener(new ForgetPasswordTextWatcher(this,phone_edit));
		remaining_eidt.addTextChangedListener(new ForgetPasswordTextWatcher(this,remaining_eidt));
		password_edit.addTextChangedListener(new ForgetPasswordTextWatcher(this,password_edit));
		new_psw_btn.setOnClickListener(new ForgetClickListener(this));
		phone_del_btn.setOnClickListener(new ForgetClickListener(this));
		code_del_btn.setOnClickListener(new ForgetClickListener(this));
	}

	private void initView() {
		display_password_text = (CheckBox) findViewById(R.id.display_password_text); // 密码明文切换
		phone_edit = (EditText) findViewById(R.id.phone_edit);// 手机号输入框
		remaining_eidt = (EditText) findViewById(R.id.remaining_eidt); // 验证码输入框
		password_edit = (EditText) findViewById(R.id.passeord_edit); // 密码输入框
		remaining_text = (TextView) findViewById(R.id.remaining_text); // 点击获取验证码
		modify_password_btn = (Button) findViewById(R.id.modify_password_btn); // 修改密码
		new_psw_btn = (Button) findViewById(R.id.new_psw_btn); // 删除密码
		phone_del_btn = (Button) findViewById(R.id.phone_del_btn); // 删除手机号
		code_del_btn = (Button) findViewById(R.id.code_del_btn); // 删除验证码
	}

	/**
	 *  定义全局变量
	 */
	Handler mHandler;
	{
	   // An instance initializer runs during construction, so the handler exists before onCreate
	   // and binds to the constructing thread's Looper, which is where updateTextView must run.
	   mHandler = new CountdownHandler(this);
	}

	private void startTimer() {
		new CountdownThread(this).start();
	}
	
	final void updateTextView(){
		// When time reaches 0, e.g. after 60 ticks, the label turns back into an enabled resend
		// button with its normal background.
		if(time>0){
			remaining_text.setText(time+"s后重新发送");
		}else{
			remaining_text.setText("重新获取");
			remaining_text.setBackgroundResource(R.drawable.login_register_btn);
			remaining_text.setEnabled(true);
			time=0;
		}
	}
	
	/**
	 * 网络请求后数据返回
	 */
	@Override
	public void httpPostBack(String netTag, String result) {
		super.httpPostBack(netTag, result);
		// The loading dialog is dismissed for every tag, before branching.
		dismissLoadDialog();
		
		if (netTag.equals("Findpwd")) { // 修改密码
			BaseResult bean = ApiResponseParser.parseBaseResult(result);
			showToast(bean.getMsg());
			if (bean.isSuccess()) {
				ForgetpasswordActivity.this.finish();
			}
		} else if (netTag.equals("SMS_randcode")) {//获取验证码
			if (ApiResponseParser.parseMsgAndSuccess(result, map)) {
				// Disabling the label blocks further code requests until the countdown re-enables
				// it.
				time=60;
				remaining_text.setEnabled(false);
				remaining_text.setText(60+"s后重新发送");
				remaining_text.setBackgroundResource(R.drawable.login_register_btn2);
				startTimer();
				if (!TextUtils.isEmpty((CharSequence) map.get("data"))) {
				}
			}else{
				showToast((String) map.get("msg"));
			}
		}
	}

    
}
