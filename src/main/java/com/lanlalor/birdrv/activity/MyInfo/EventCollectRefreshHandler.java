/*
 * Pull-to-refresh callback for the collections screen. It resets paging to page 1, turns the load
 * dialog off, and reloads. A FLAG of 2 reloads camp activities; any other FLAG reloads regular
 * activities.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class EventCollectRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
    final EventCollectActivity activity;
    EventCollectRefreshHandler(EventCollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.current_page = 1;
        activity.setDialogIsShow(false);
        if(activity.FLAG == 2){
            activity.getCampActivity("ACTION_GET_CAMP_ACTIVITY_REFRESH");
        }else{
            activity.getActivity("ACTION_GET_ACTIVIES_REFRESH");
        }
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A refresh may start only when PtrDefaultHandler reports that the content can be pulled
        // down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
