/*
 * Pull-to-refresh for My Activities. It resets to page 1, clears isBottom so scroll paging
 * resumes, and reloads with the tag "ACTION_GET_USERACTIVITYS_PAGE". Unlike a tab switch, it keeps
 * approval_state, does not empty beansList and shows no load dialog.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 我的活动
 */
class MyActivitiesRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final MyActivitiesActinvity activity;
    MyActivitiesRefreshHandler(MyActivitiesActinvity activity){
        this.activity = activity;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.current_page = 1;
        activity.isBottom = false;
        activity.getUserActivitys("ACTION_GET_USERACTIVITYS_PAGE");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
