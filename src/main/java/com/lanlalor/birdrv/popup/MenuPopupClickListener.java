/*
 * Closes the menu popup when its close button is tapped, without calling the option listener.
 */
package com.lanlalor.birdrv.popup;

import android.view.View;

class MenuPopupClickListener implements View.OnClickListener {
    final MenuPopup popup;

    MenuPopupClickListener(final MenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
