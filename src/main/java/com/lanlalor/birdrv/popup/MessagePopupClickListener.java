/*
 * Closes the confirmation sheet when its cancel button is tapped, without calling the confirm
 * listener.
 */
package com.lanlalor.birdrv.popup;

import android.view.View;

class MessagePopupClickListener implements View.OnClickListener {
    final MessagePopup popup;

    MessagePopupClickListener(final MessagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
