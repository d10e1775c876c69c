/*
 * Hides the soft keyboard on each touch-down in the views this listener is set on, using the
 * window token of the activity's decor view.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hide keyboard when click anywhere.
 */
class PersonalLetterHideKeyboardListener implements View.OnTouchListener {

    final PersonalLetterActivity activity;

    PersonalLetterHideKeyboardListener(PersonalLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = activity.getWindow().peekDecorView();
            // peekDecorView returns null before the window's decor exists, and then nothing is
            // hidden.
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Returning false leaves the touch unconsumed, so the touched view still gets its own
        // click and scroll handling.
        return false;
    }
}
