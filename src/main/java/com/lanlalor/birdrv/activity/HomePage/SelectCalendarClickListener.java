/*
 * Closes the calendar screen on any click it receives, whatever view was tapped.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

  class SelectCalendarClickListener implements View.OnClickListener{
    final SelectCalendarActivity activity;
    SelectCalendarClickListener(SelectCalendarActivity s) {
      activity = s;
    }
    @Override
    public void onClick(View paramView) {
      activity.finish();
    }
}
