/*
 * Shows the clear button beside the login phone or password field while that field holds non-blank
 * text, and removes it with GONE otherwise. One watcher is made per field; the view given to the
 * constructor, not the edited text, decides which field is re-checked. Text of only spaces counts
 * as empty after trim.
 */
package com.lanlalor.birdrv.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanlalor.birdrv.R;

class LoginTextWatcher implements TextWatcher {
	/**
	 * 被监听的输入框，用于判断是哪个控件的内容发生了变化
	 */
	private View view;
	final LoginActivity activity;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A view with any other id leaves both buttons unchanged.
		switch (view.getId()) {
			case R.id.phone_edit:
				if(activity.phone_edit.getText().toString().trim().length()>0)
					activity.delete_phone_btn.setVisibility(View.VISIBLE);
				else
					activity.delete_phone_btn.setVisibility(View.GONE);

				break;

			case R.id.passeord_edit:
				if(activity.password_edit.getText().toString().trim().length()>0)
					activity.delete_psw_btn.setVisibility(View.VISIBLE);
				else
					activity.delete_psw_btn.setVisibility(View.GONE);

					break;

			default:
				break;
		}

	}

	/**
	 * 传入所属的Activity和被监听的输入框
	 */
	public LoginTextWatcher(LoginActivity activity ,View view) {
		this.activity = activity;
		this.view = view;
	}
}
