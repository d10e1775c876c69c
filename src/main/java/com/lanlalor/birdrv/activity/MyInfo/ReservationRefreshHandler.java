/*
 * Refresh handler for MyReservationActivity with the same steps as ReservationPullRefreshHandler:
 * it sets current_page to 1, then calls getMyOrderList, so the fetch runs with the page already
 * reset. Pulls are permitted only when PtrDefaultHandler finds that the content can be pulled
 * down.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ReservationRefreshHandler implements PtrHandler {
    final MyReservationActivity activity;

    ReservationRefreshHandler(MyReservationActivity myReservationActivity) {
        this.activity = myReservationActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.activity.current_page = 1;
        this.activity.getMyOrderList();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }
}
