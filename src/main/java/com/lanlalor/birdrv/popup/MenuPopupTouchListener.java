/*
 * Dismisses the menu when a touch ends above the menu panel's top edge; for example, with top at
 * 400, lifting at y 120 closes it.
 */
package com.lanlalor.birdrv.popup;

import android.view.MotionEvent;
import android.view.View;

import com.lanlalor.birdrv.R;

class MenuPopupTouchListener implements View.OnTouchListener {
    final MenuPopup popup;

    MenuPopupTouchListener(final MenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = popup.contentView.findViewById(R.id.menu_pop_layout).getTop();
        int y = (int) event.getY();

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                popup.dismiss();
            }
        }

        // Consuming every event keeps touches from reaching anything beneath.
        return true;
    }
}
