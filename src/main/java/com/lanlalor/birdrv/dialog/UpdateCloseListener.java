/*
 * Dismisses UpdateDialog when confirm_button, its close button, is pressed.
 */
package com.lanlalor.birdrv.dialog;

import android.view.View;

class UpdateCloseListener implements View.OnClickListener {
	final UpdateDialog dialog;

	UpdateCloseListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
