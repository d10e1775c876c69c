/*
 * Dismisses the two-choice popup when its close button is tapped, without notifying the caller.
 */
package com.lanlalor.birdrv.popup;

import android.view.View;

class ChoicePopupClickListener implements View.OnClickListener {

    final ChoicePopup popup;

    ChoicePopupClickListener(final ChoicePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
