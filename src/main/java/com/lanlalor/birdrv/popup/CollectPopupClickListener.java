/*
 * Dismisses the travel note action sheet when its cancel button is tapped, with no other effect.
 */
package com.lanlalor.birdrv.popup;

import android.view.View;

class CollectPopupClickListener implements View.OnClickListener {
    final CollectPopup popup;

    CollectPopupClickListener(final CollectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
