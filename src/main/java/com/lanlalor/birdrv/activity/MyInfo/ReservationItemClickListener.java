/*
 * Row tap listener for MyReservationActivity that opens ReservationDetailsActivity. The tapped
 * position, view and id are ignored, so every row leads to the same screen with no extras.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReservationItemClickListener implements AdapterView.OnItemClickListener {
    final MyReservationActivity activity;

    ReservationItemClickListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.startActivity(new Intent(this.activity, ReservationDetailsActivity.class));
    }
}
