/*
 * Hides the soft keyboard whenever a touch starts on the view it is attached to, using the token
 * of the activity window's decor view.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class TravelNotesDetailsTouchListener implements View.OnTouchListener {
	final TravelNotesDetailsActivity activity;


    TravelNotesDetailsTouchListener(TravelNotesDetailsActivity travelNotesDetailsActivity) {
		this.activity = travelNotesDetailsActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// peekDecorView returns null before the window's decor exists, so the hide is skipped
			// then.
			View view = activity.getWindow().peekDecorView();
			if (view != null) {
				InputMethodManager inputmanger = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
						0);
			}
		}
		// Returning false lets the touch go on to the view's own handlers, so scrolling and clicks
		// still work.
		return false;
	}
}
