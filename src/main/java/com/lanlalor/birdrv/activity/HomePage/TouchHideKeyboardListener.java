/*
 * On each finger press on the view it is attached to, it hides the soft keyboard of the comment
 * screen's window. It returns false, so the touch still reaches the view's own handling.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

class TouchHideKeyboardListener implements OnTouchListener {
	final AllCommentActivity activity;

	TouchHideKeyboardListener(AllCommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			// peekDecorView gives null until the window's decor view exists; the hide is skipped
			// then.
			View view = this.activity.getWindow().peekDecorView();
			if (view != null){
				InputMethodManager inputmanger = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
		return false;
	}
}
