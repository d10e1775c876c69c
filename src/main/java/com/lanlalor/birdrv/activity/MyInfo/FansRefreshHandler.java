/*
 * Pull-to-refresh handler for MyFansActivity. A pull sets current_page back to 1, then reloads the
 * list with the page action. A pull is allowed only when the library's default check finds that
 * the content can be pulled down.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class FansRefreshHandler implements PtrHandler {
    final MyFansActivity activity;

    FansRefreshHandler(MyFansActivity myFansActivity) {
        this.activity = myFansActivity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.activity.current_page = 1;
        this.activity.getMyFansList("ACTION_GET_FANS_PAGE");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }
}
