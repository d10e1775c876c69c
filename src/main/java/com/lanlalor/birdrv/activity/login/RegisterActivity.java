/*
 * Registers a new account with a phone number, an SMS code and a password, then logs in
 * automatically. httpPostBack handles the Register and Register_randcode responses. A successful
 * registration posts a Login request, whose response fills UserInfoStore and opens MainActivity.
 * The resend countdown works as on the forgot-password screen, using RegisterCountdownThread,
 * RegisterCountdownHandler and the shared time field.
 */
package com.lanlalor.birdrv.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.MainActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;

/**
 * 	功能：注册
 */
public class RegisterActivity extends BaseActivity{
	
	private static final int UPDATE_TEXTVIEW = 0;

	CheckBox display_password_text; // 密码切换
	EditText phone_edit;
	EditText remaining_eidt;
	EditText password_edit;
	private Button register_btn;
	Button delete_phone_btn;
	Button delete_psw_btn;
	
	private TextView remaining_text;  // 获取验证码
	private TextView protocol_text;   //使用协议
	
	/**
	 * Receives the parsed fields of both the SMS-code and the Login responses.
	 */
	private HashMap  map;
	/**
	 * Seconds left in the resend countdown; 0 means the label is enabled.
	 */
	int time=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		
		map=new HashMap();
		
		phone_edit.addTextChangedListener(new RegisterTextWatcher(this,phone_edit));
		password_edit.addTextChangedListener(new RegisterTextWatcher(this,password_edit));
		delete_psw_btn.setOnClickListener(new RegisterClickListener(this));
		delete_phone_btn.setOnClickListener(new RegisterClickListener(this));
		register_btn.setOnClickListener(new RegisterClickListener(this));
		protocol_text.setOnClickListener(new RegisterClickListener(this));
		remaining_text.setOnClickListener(new RegisterClickListener(this));
		display_password_text.setOnClickListener(new RegisterClickListener(this));
	}
	
	private void initView(){
		display_password_text = (CheckBox) findViewById(R.id.display_password_text); //密码明文切换
		
		phone_edit = (EditText) findViewById(R.id.phone_edit);//手机号输入框
		remaining_eidt = (EditText) findViewById(R.id.remaining_eidt);// 验证码输入框
		password_edit = (EditText) findViewById(R.id.passeord_edit);//密码输入框

		register_btn = (Button) findViewById(R.id.register_btn);  //注册
		delete_phone_btn = (Button) findViewById(R.id.delete_phone_btn); //删除手机号
		delete_psw_btn = (Button) findViewById(R.id.delete_psw_btn); //删除密码
		remaining_text=(TextView) findViewById(R.id.remaining_text);  //获取验证码
		protocol_text=(TextView) findViewById(R.id.protocol_text);    //使用协议
	}
	
	/**
	 *  定义全局变量
	 */
	Handler mHandler;
	{
	   // Created at construction, so the handler is bound to the constructing thread's Looper
	   // before any countdown starts.
	   mHandler = new RegisterCountdownHandler(this);
	}
	
	private void startTimer() {
		new RegisterCountdownThread(this).start();
	}
	
	final void updateTextView(){
		if(time>0){
			remaining_text.setText(time+"s后重新发送");
		}else{
			remaining_text.setText("重新获取");
			remaining_text.setBackgroundResource(R.drawable.login_register_btn);
			remaining_text.setEnabled(true);
			time=0;
		}
	}
		
	@Override
	public void httpPostBack(String netTag, String result) {
		super.httpPostBack(netTag, result);
		dismissLoadDialog();
		if (netTag.equals("Register")) { //验证注册
			 
			BaseResult bean=ApiResponseParser.parseBaseResult(result);
			showToast(bean.getMsg());
			
			// The automatic login reuses the typed phone and password, which are read again when
			// the Login response arrives.
			if(bean.isSuccess()){  //注册成功后登录
				HashMap map=new HashMap();
				map.put("mobile", phone_edit.getText().toString().trim());  
				map.put("password",password_edit.getText().toString().trim());
				// mobile_type 1 and login_type 0 are sent as fixed strings for this automatic
				// login.
				map.put("mobile_type",""+1);
				map.put("latitude", BirdRvApplication.getInstance().prefs.getString("latitude", ""));
				// Reads the key lontitude as written; a missing key yields an empty string.
				map.put("longitude", BirdRvApplication.getInstance().prefs.getString("lontitude", ""));
				map.put("login_type","0");
				map.put("push_channel_id", UserInfoStore.getInstance().getPushChannelId());    // 该设备唯一的推送标识
				String params=ApiResponseParser.encodeParamsWithUser(map);
				// The Login tag is handled by the last branch of this method.
				httpPost(ApiUrls.loginUrl, "Login", params);
			}
		} else if (netTag.equals("Register_randcode")) {// 注册获取验证码
			
			if (ApiResponseParser.parseMsgAndSuccess(result, map)) {
				
				time=60;
				remaining_text.setEnabled(false);
				remaining_text.setText(60+"s后重新发送");
				remaining_text.setBackgroundResource(R.drawable.login_register_btn2);
				startTimer();
				
				// The server message is toasted only when data is non-empty.
				if (!TextUtils.isEmpty((CharSequence) map.get("data"))) {
					showToast((String) map.get("msg"));
				}
			}else{
				showToast((String) map.get("msg"));
			}
		} else if (netTag.equals("Login")) {

			// clear2 runs before parsing, so the stored user starts from a cleared state; this
			// branch does not inspect success before navigating.
			UserInfoStore.getInstance().clear2();
			ApiResponseParser.parseLoginUser(result, map);
			// 用户信息中保存登录手机号
			UserInfoStore.getInstance().setMobile(phone_edit.getText().toString().trim());
			// 推送设置别名和Tag
			BirdRvApplication.getInstance().setPushAliasAndTags();
			UserInfoStore.getInstance().setPassword(password_edit.getText().toString().trim());
			// 1 is the same stored value LoginActivity uses for account login.
			UserInfoStore.getInstance().setLoginType(1);
			Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
			// CLEAR_TOP removes activities above an existing MainActivity so that it comes back to
			// the front.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			RegisterActivity.this.finish();
		}
	}
}
