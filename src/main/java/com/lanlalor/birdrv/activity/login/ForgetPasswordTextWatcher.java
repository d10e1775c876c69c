/*
 * Shows or hides the clear button beside one input field of ForgetpasswordActivity as its text
 * changes. One instance is built per watched field, and afterTextChanged picks the field by the id
 * of the view given to the constructor. A field whose trimmed text is empty hides its button. The
 * phone button collapses with GONE, while the code and new-password buttons use INVISIBLE and keep
 * their layout space.
 */
package com.lanlalor.birdrv.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanlalor.birdrv.R;

class ForgetPasswordTextWatcher implements TextWatcher {
	/**
	 * 被监听的输入框，用于判断是哪个控件的内容发生了变化
	 */
	private View view;
	final ForgetpasswordActivity activity;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the three listed ids react; a view with any other id leaves every button unchanged,
		// and text of only spaces counts as empty.
		switch (view.getId()) {
			case R.id.phone_edit:
				if(activity.phone_edit.getText().toString().trim().length()>0)
					activity.phone_del_btn.setVisibility(View.VISIBLE);
				else
					activity.phone_del_btn.setVisibility(View.GONE);

				break;

			case R.id.remaining_eidt:
				if(activity.remaining_eidt.getText().toString().trim().length()>0)
					activity.code_del_btn.setVisibility(View.VISIBLE);
				else
					activity.code_del_btn.setVisibility(View.INVISIBLE);

				break;
				case R.id.passeord_edit:
					if(activity.password_edit.getText().toString().trim().length()>0)
						activity.new_psw_btn.setVisibility(View.VISIBLE);
					else
						activity.new_psw_btn.setVisibility(View.INVISIBLE);

					break;
			default:
				break;
		}
	}

	/**
	 * 传入所属的Activity和被监听的输入框
	 */
	public ForgetPasswordTextWatcher(ForgetpasswordActivity activity ,View view) {
		this.activity = activity;
		this.view = view;
	}
}
