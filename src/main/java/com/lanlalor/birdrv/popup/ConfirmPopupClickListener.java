/*
 * Closes the warning dialog when its dismiss button is tapped, without notifying the caller.
 */
package com.lanlalor.birdrv.popup;

import android.view.View;

class ConfirmPopupClickListener implements View.OnClickListener{
    final ConfirmPopup popup;
    
    ConfirmPopupClickListener(final ConfirmPopup popup){
        this.popup=popup;
    }

    @Override
    public void onClick(View arg0) {
        popup.dismiss();
    }
}
