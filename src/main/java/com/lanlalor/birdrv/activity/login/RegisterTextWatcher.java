/*
 * Keeps the RegisterActivity clear buttons in step with the phone and password fields. After each
 * edit to the watched view, the matching button becomes visible when the trimmed text is
 * non-empty, and GONE otherwise. The view id given at construction picks the branch, so each field
 * needs its own watcher. The SMS code field has no branch here, so edits to it change nothing.
 */
package com.lanlalor.birdrv.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanlalor.birdrv.R;

class RegisterTextWatcher implements TextWatcher {
	/**
	 * 被监听的输入框，用于判断是哪个控件的内容发生了变化
	 */
	private View view;
	final RegisterActivity activity;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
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
	public RegisterTextWatcher(RegisterActivity activity ,View view) {
		this.activity = activity;
		this.view = view;
	}
}
