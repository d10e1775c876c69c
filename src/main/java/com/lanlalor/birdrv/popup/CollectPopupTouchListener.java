/*
 * Closes the note action sheet when a touch is released above the top edge of the collect panel;
 * for example, with top at 800, a release at y 500 dismisses it and one at 900 does not.
 */
package com.lanlalor.birdrv.popup;

import android.view.MotionEvent;
import android.view.View;

import com.lanlalor.birdrv.R;

class CollectPopupTouchListener implements View.OnTouchListener {
    final CollectPopup popup;

    CollectPopupTouchListener(final CollectPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = popup.contentView.findViewById(R.id.collect_pop_layout).getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popup.dismiss();
            }
        }
        // Every touch on the root view is consumed.
        return true;
    }
}
