/*
 * Changes the user's password. Two password fields and their buttons, the show-password checkbox
 * and the submit button are wired to a shared click-listener class, and each field gets a text
 * watcher. modifyPwd posts the old and new passwords. On a successful reply, the stored user is
 * cleared and the login screen is opened, with FLAG_ACTIVITY_CLEAR_TOP closing any activities
 * above an existing login screen in the task.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseActivity {
	EditText old_password_edit, new_password_edit;
	Button original_psw_btn, new_psw_btn;

	CheckBox display_password_chekbox;

	private Button submit_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		initView();
		display_password_chekbox
				.setOnClickListener(new ModifyPasswordClickListener(
						ModifyPasswordActivity.this));
		submit_btn.setOnClickListener(new ModifyPasswordClickListener(
				ModifyPasswordActivity.this));
		original_psw_btn.setOnClickListener(new ModifyPasswordClickListener(
				ModifyPasswordActivity.this));
		new_psw_btn.setOnClickListener(new ModifyPasswordClickListener(
				ModifyPasswordActivity.this));

		old_password_edit.addTextChangedListener(new ModifyPasswordTextWatcher(this,old_password_edit));
		new_password_edit.addTextChangedListener(new ModifyPasswordTextWatcher(this,new_password_edit));

	}

	private void initView() {
		old_password_edit = (EditText) findViewById(R.id.old_password_edit);
		new_password_edit = (EditText) findViewById(R.id.new_password_edit);
		new_psw_btn = (Button) findViewById(R.id.new_psw_btn);
		original_psw_btn = (Button) findViewById(R.id.original_psw_btn);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		display_password_chekbox = (CheckBox) findViewById(R.id.display_password_chekbox);
	}

	/**
	 * Both values are trimmed before sending; this method itself does not check for empty input.
	 */
	final void modifyPwd() {
		HashMap params = new HashMap();
		params.put("old_pwd", old_password_edit.getText().toString().trim());
		params.put("new_pwd", new_password_edit.getText().toString().trim());
		String loginjson = ApiResponseParser.encodeParamsWithUser(params);
		// The action string is "getActivityApplyDetail". httpPostBack does not look at it, so any
		// reply to this activity is read as the password result.
		httpPost(ApiUrls.editPwdUrl, "getActivityApplyDetail", loginjson);
	}

	@Override
	public void httpPostBack(String url, String data) {
		super.httpPostBack(url, data);
		dismissLoadDialog();

		BaseResult item = ApiResponseParser.parseBaseResult(data);
		if (item.isSuccess()) {
			showToast(item.getMsg());
			// The stored user is cleared before the login screen opens, so the user must sign in
			// with the new password.
			UserInfoStore.getInstance().clear2();
			startActivity(new Intent(ModifyPasswordActivity.this,
					LoginActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			// The transition is applied right after startActivity, so it animates the move to the
			// login screen.
			overridePendingTransition(R.anim.zoomin_to_big, R.anim.zoomout_to_small);
			finish();
		} else {
			showToast(item.getMsg());
		}

	}
}
