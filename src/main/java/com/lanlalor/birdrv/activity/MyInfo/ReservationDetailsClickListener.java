/*
 * Opens the calendar screen when the car-time row on the reservation details screen is pressed.
 * Every other click is ignored.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.SelectCalendarActivity;

class ReservationDetailsClickListener implements View.OnClickListener {

    final ReservationDetailsActivity activity;

    ReservationDetailsClickListener(ReservationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_car_time_rl:
                // The calendar is started without a result request, so a date picked there doesn't
                // come back through this listener.
                Intent intent = new Intent(activity, SelectCalendarActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
