/*
 * Hides the soft keyboard whenever a touch starts on a view using this listener, then lets the
 * touch carry on.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SystemMessageTouchListener implements View.OnTouchListener{
    final SystemMessageActivity activity;
  
    SystemMessageTouchListener(SystemMessageActivity s) {
      activity = s;
    }
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    // hide the soft keyboard on touch down
    if (paramMotionEvent.getAction() == 0)
    {
    	// peekDecorView returns null until the window's decor view exists; in that case hiding is
    	// skipped rather than failing.
    	View localView = activity.getWindow().peekDecorView();
      if (localView != null)
        ((InputMethodManager)activity.getSystemService("input_method")).hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }
    // Returning false leaves the event unconsumed, so the view still gets its normal clicks and
    // scrolling.
    return false;
  }
  }
