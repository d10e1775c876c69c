/*
 * Dismisses UpdateDialog when btn_later is pressed; that button sits in the row shown when the
 * show flag is false.
 */
package com.lanlalor.birdrv.dialog;

import android.view.View;

class UpdateLaterListener implements View.OnClickListener {
	final UpdateDialog dialog;

	UpdateLaterListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
