/*
 * Handles pull-to-refresh on the campsite collection screen: a pull that the content allows resets
 * the activity to page 1, turns off its delete and dialog flags, and asks it to reload campsites
 * under the APP_CAMPSITE_REFRESH code.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CampCollectRefreshHandler implements PtrHandler {
    final CampCollectActivity activity;

    CampCollectRefreshHandler(CampCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Paging goes back to the first page before the reload request is made.
        activity.current_page = 1;
        activity.setIsDelete(false);
        activity.setDialogIsShow(false);
        activity.getCampsite("APP_CAMPSITE_REFRESH");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
