/*
 * Closes the option sheet when its close button is tapped, without notifying the caller.
 */
package com.lanlalor.birdrv.popup;

import android.view.View;

class OptionPopupClickListener implements View.OnClickListener {

	final OptionPopup popup;

	OptionPopupClickListener(final OptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
