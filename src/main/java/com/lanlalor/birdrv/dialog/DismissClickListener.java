/*
 * Click handler that only dismisses its MessageDialog; MessageDialog attaches it to
 * confirm_button.
 */
package com.lanlalor.birdrv.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	DismissClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
