/*
 * Click listener for MyReservationActivity that opens TravelBookingActivity on any click,
 * whichever view it is attached to, and passes no extras.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.activity.HomePage.TravelBookingActivity;

class ReservationBookClickListener implements View.OnClickListener {
    final MyReservationActivity activity;

    ReservationBookClickListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, TravelBookingActivity.class));
    }
}
