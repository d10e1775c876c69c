/*
 * Sends taps on the four collection categories to their screens. Notes open MyTravelActivity in
 * COLLECTTRAVLE mode, camps open CampCollectActivity, and vehicles open MyVehicleActivity. Events
 * open EventCollectActivity with isDelete set to true. Any other view id is ignored.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;

class MyCollectionClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    MyCollectionClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notes_rl:
                // The travle extra carries the mode constant defined on MyTravelActivity.
                activity.startActivity(new Intent(activity, MyTravelActivity.class).putExtra("travle", MyTravelActivity.COLLECTTRAVLE));
                break;
            case R.id.camp_rl:
                activity.startActivity(new Intent(activity, CampCollectActivity.class));
                break;
            case R.id.vehicle_rl:
                activity.startActivity(new Intent(activity, MyVehicleActivity.class));
                break;
            case R.id.activity_rl:
                activity.startActivity(new Intent(activity, EventCollectActivity.class)
                        .putExtra("isDelete", true));
                break;
            default:
                break;
        }
    }
}
