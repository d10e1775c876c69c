/*
 * Pull-to-refresh handler for MyTravelActivity. It resets current_page to 1 and reloads whichever
 * list travleType selects: all notes, the user's own notes, or, for any other type, the collected
 * notes, each with the page action. Pulls are allowed only when the library's default check
 * passes.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.bean.UserInfoStore;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TravelRefreshHandler implements PtrHandler {
    final MyTravelActivity activity;

    TravelRefreshHandler(MyTravelActivity myTravelActivity) {
        this.activity = myTravelActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        LogUtil.e("", "1111111111111");
        if (this.activity.travleType.equals(MyTravelActivity.ALLTRAVLE)) {
            this.activity.current_page = 1;
            this.activity.getTravelsList("ACTION_GET_TRAVLE_PAGE");
            return;
        }
        if (this.activity.travleType.equals(this.activity.MYTRAVLE)) {
            this.activity.current_page = 1;
            // Own notes are fetched for the user id stored in UserInfoStore.
            this.activity.getMyTravels("ACTION_GET_TRAVLE_PAGE", UserInfoStore.getInstance().getUserId());
            return;
        }
        // Any type other than the two above falls through to the collected list.
        this.activity.current_page = 1;
        this.activity.getTravelsCollects("ACTION_GET_TRAVLE_PAGE");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }
}
