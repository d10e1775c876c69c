/*
 * Requests the next page of touring cars when MyVehicleActivity's list comes to rest with its last
 * row visible and isBottom unset. Position 0 never triggers, so a one-row list loads no more.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.widget.AbsListView;

class VehicleScrollListener implements AbsListView.OnScrollListener {
    final MyVehicleActivity activity;

    VehicleScrollListener(MyVehicleActivity myVehicleActivity) {
        this.activity = myVehicleActivity;
    }

    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        switch (i) {
            case SCROLL_STATE_IDLE:
                if (!this.activity.isBottom && (i = this.activity.vehicle_listview.getLastVisiblePosition()) != 0 && i == this.activity.mList.size() - 1) {
                    this.activity.getTouringCar("ACTION_GET_TOURINGCAR_PAGE");
                }
                break;
        }
    }
}
