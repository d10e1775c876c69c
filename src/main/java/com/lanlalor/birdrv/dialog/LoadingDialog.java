/*
 * Builds a centred loading dialog from dialog_loading that a touch outside does not cancel.
 */
package com.lanlalor.birdrv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.lanlalor.birdrv.R;

public class LoadingDialog extends Dialog {
	private static String flag = "1";

	private Context context = null;
	private static LoadingDialog instance = null;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * Each call creates a new dialog, overwrites the static instance and resets flag; the caller
	 * still has to show it.
	 */
	public static LoadingDialog getLoadingDialog(Context context) {
		flag = "1";
		instance = new LoadingDialog(context, R.style.LoadingDialog);
		instance.setContentView(R.layout.dialog_loading);
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
		instance.setCanceledOnTouchOutside(false);
		return instance;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (instance == null) {
			return;
		}
	}

}
