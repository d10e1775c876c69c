/*
 * Pull-to-refresh handler for MyReservationActivity. Starting a refresh resets current_page to 1
 * before calling getMyOrderList, so orders are fetched with paging restarted. A pull is allowed
 * only when the library's default check says the content can be pulled down.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ReservationPullRefreshHandler implements PtrHandler {
    final MyReservationActivity activity;

    ReservationPullRefreshHandler(MyReservationActivity myReservationActivity) {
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
