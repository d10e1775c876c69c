/*
 * Handles a tap on one filter tag by giving it the selected background and every other tag the
 * normal one, then passing the tag's position to the popup's listener and closing the popup.
 */
package com.lanlalor.birdrv.popup;

import android.view.View;
import android.widget.TextView;

import com.lanlalor.birdrv.R;

class CampFilterClickListener implements View.OnClickListener {

	final CampFilterPopup popup;

	CampFilterClickListener(final CampFilterPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// The view tag holds the position that populateTags stored, so it matches the tag's index
		// in tagViews.
		int index = (Integer) v.getTag();

		for (int i = 0; i < popup.tagViews.size(); i++) {
			if (index == i) {
				((TextView) popup.tagViews.get(i))
						.setBackgroundResource(R.drawable.tag_selected_bg);
			} else {
				((TextView) popup.tagViews.get(i))
						.setBackgroundResource(R.drawable.tag_normal_bg);
			}
		}

		if (popup.listener != null) {
			popup.listener.onSelected(index);
		}

		popup.dismiss();
	}
}
