/*
 * A TimerTask that asks the input method manager to show the soft keyboard for the stored view,
 * with flags 0.
 */
package com.lanlalor.birdrv.net;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask
{
  final View view;

  ShowKeyboardTask(View view)
  {
    this.view = view;
  }

  @Override
  public void run()
  {
    ((InputMethodManager)this.view.getContext().getSystemService("input_method")).showSoftInput(this.view, 0);
  }
}
