/*
 * Opens ReserveDetailsActivity for a tapped reservation row. The row position indexes mapList, and
 * that row's order_id and limousine_id are passed on with type "myOrderDetail". Every position
 * must have a matching map in mapList, or get(i) throws.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.HomePage.ReserveDetailsActivity;

import java.util.HashMap;

class ReservationDetailClickListener implements AdapterView.OnItemClickListener {
    final MyReservationActivity activity;


    ReservationDetailClickListener(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.startActivity(new Intent(this.activity, ReserveDetailsActivity.class).putExtra("type", "myOrderDetail").putExtra("order_id", (String) ((HashMap) this.activity.mapList.get(i)).get("order_id")).putExtra("limousine_id", (String) ((HashMap) this.activity.mapList.get(i)).get("limousine_id")));
    }
}
