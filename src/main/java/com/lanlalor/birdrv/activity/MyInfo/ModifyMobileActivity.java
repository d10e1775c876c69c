/*
 * Lets the user enter a new phone number and request an SMS code for it. Server replies come back
 * through httpPostBack, keyed by the action string each request was sent with. Clicks, text edits
 * and the countdown are handled by helper classes that each receive this activity. The countdown
 * shares the time field, which updateTextView turns into the resend button's label. The launch
 * extra "type" decides what happens after a successful change: return to the caller, open
 * enrollment, or open RV reservation.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.EnrollmentActivity;
import com.lanlalor.birdrv.activity.HomePage.ReserveRvActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;

import java.util.HashMap;

public class ModifyMobileActivity extends BaseActivity {
	private Button back_btn, submit_btn;
	Button delete_phone_btn;
	EditText phone_edit, remaining_eidt;
	private TextView remaining_text;
	String type, mobile = "";
	private RelativeLayout back_rl;

	private HashMap map;
	private TextView titleText;

	// 修改界面显示的UI
	private static final int UPDATE_TEXTVIEW = 0;
	Handler mHandler = new ModifyMobileHandler(ModifyMobileActivity.this);

	/**
	 * Seconds left before another code may be requested. It is set to 60 after a successful send,
	 * and 0 means the resend button is active again.
	 */
	int time = 0;// 获取验证码倒计时时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_mobile);

		initView();

		map = new HashMap();

		type = getIntent().getStringExtra("type");
		// Types "1", "2" and "3" all set the same title. Any other value, including a missing
		// extra, keeps the title from the layout.
		if (!StringUtil.isNull(type) && type.equals("1")) {
			titleText.setText("完善手机号码");
		} else if (!StringUtil.isNull(type) && type.equals("2")) {
			titleText.setText("完善手机号码");
		} else if (!StringUtil.isNull(type) && type.equals("3")) {
			titleText.setText("完善手机号码");
		}

		submit_btn.setOnClickListener(new ModifyMobileClickListener(
				ModifyMobileActivity.this));
		remaining_text.setOnClickListener(new ModifyMobileClickListener(
				ModifyMobileActivity.this));
		back_btn.setOnClickListener(new ModifyMobileClickListener(
				ModifyMobileActivity.this));
		back_rl.setOnClickListener(new ModifyMobileClickListener(
				ModifyMobileActivity.this));
		delete_phone_btn.setOnClickListener(new ModifyMobileClickListener(
				ModifyMobileActivity.this));
		phone_edit.addTextChangedListener(new ModifyMobileTextWatcher(this,
				phone_edit));
	}

	private void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		phone_edit = (EditText) findViewById(R.id.phone_edit);
		remaining_text = (TextView) findViewById(R.id.remaining_text);
		remaining_eidt = (EditText) findViewById(R.id.remaining_eidt);
		titleText = (TextView) findViewById(R.id.title_center_tv);
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		delete_phone_btn = (Button) findViewById(R.id.delete_phone_btn);
	}

	private void startTimer() {
		new ModifyMobileCountdownThread(ModifyMobileActivity.this).start();
	}

	/**
	 * 修改界面上定时按钮上显示的时间
	 */
	final void updateTextView() {
		// While seconds remain, the label shows the count, for example time 42 gives "42s后重新发送".
		// At zero or below, the button is restored and time is clamped back to 0.
		if (time > 0) {
			remaining_text.setText(time + "s后重新发送");
		} else {
			remaining_text.setText("重新获取");
			remaining_text.setBackgroundResource(R.drawable.shape_validate);
			remaining_text.setEnabled(true);
			time = 0;
		}

	}

	@Override
	public void httpPostBack(String url, String data) {
		super.httpPostBack(url, data);
		dismissLoadDialog();
		// The url argument is the action string the request was posted with, not the endpoint
		// address.
		if (url.equals("modifyMobile")) {// 修改手机号
			BaseResult item = ApiResponseParser.parseBaseResult(data);
			showToast(item.getMsg());
			if (item.isSuccess()) {
				// The trimmed number is saved to the shared user store before branching on type,
				// so every successful path records it.
				UserInfoStore.getInstance().setMobile(
						phone_edit.getText().toString().trim());

				if (type.equals("0")) {
					mobile = phone_edit.getText().toString().trim();
					// Result code 5 carries the new number back to the activity that started this
					// one for a result. Only this branch finishes the screen.
					setResult(5, new Intent().putExtra("mobile", mobile));
					finish();
					UserInfoStore.getInstance().setMobile(mobile);
				} else if (type.equals("2")) {
					// The activityDetailsBean extra this screen received is passed on unchanged,
					// with the confirmed number, so enrollment can continue.
					startActivity(new Intent(ModifyMobileActivity.this,
							EnrollmentActivity.class)
							.putExtra("activityDetailsBean",
									getIntent().getSerializableExtra(
											"activityDetailsBean"))
							.putExtra("type", "2")
							.putExtra("mobile", phone_edit.getText().toString()
									.trim()));
				} else if (type.equals("3")) {
					Intent intent = new Intent(ModifyMobileActivity.this,
							ReserveRvActivity.class);
					intent.putExtra("RvDetail",
							getIntent().getSerializableExtra("RvDetail"));
					startActivity(intent);
				}
			}
		} else if (url.equals("SMS_randcode")) {// 发送验证码
			// parseMsgAndSuccess fills map with the reply's fields. On success the button is
			// disabled, time is set to 60, and the countdown thread is started.
			boolean success = ApiResponseParser.parseMsgAndSuccess(data, map);
			if (success) {
				time = 60;
				remaining_text.setEnabled(false);
				remaining_text.setText("60s后重新发送");
				remaining_text.setBackgroundResource(R.drawable.shape_text_bg);
				startTimer();
				if (!TextUtils.isEmpty((CharSequence) map.get("data"))) {

				}
			} else {
				// On failure, the server's message stored under "msg" is shown.
				showToast((String) map.get("msg"));
			}
		}
	}

}
