/*
 * Dismisses the option sheet when a touch is released above the panel's top edge.
 */
package com.lanlalor.birdrv.popup;

import android.view.MotionEvent;
import android.view.View;

import com.lanlalor.birdrv.R;

class OptionPopupTouchListener implements View.OnTouchListener {

	final OptionPopup popup;

	OptionPopupTouchListener(final OptionPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Looks up the same pop_layout id that the choice popup's touch listener uses.
		int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popup.dismiss();
			}
		}

		return true;
	}
}
