/*
 * Receives the vehicle list's swipe-menu state changes and does nothing with them; the boolean z
 * is ignored.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import com.lanlalor.birdrv.widget.swipeMenuListView.OnMenuStateListener;

class VehicleSwipeStateListener implements OnMenuStateListener {
    final MyVehicleActivity activity;

    VehicleSwipeStateListener(MyVehicleActivity myVehicleActivity) {
        this.activity = myVehicleActivity;
    }

    @Override
    public void onMenuStateChanged(boolean z) {
    }
}
