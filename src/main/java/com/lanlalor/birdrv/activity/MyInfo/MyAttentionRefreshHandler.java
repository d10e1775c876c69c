/*
 * Pull-to-refresh for the followed-users list: a pull resets the activity to page 1 and requests
 * the list under the ACTION_GET_ATTENTION_PAGE code. A pull is allowed only when the content can
 * be pulled down.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MyAttentionRefreshHandler implements PtrHandler {
    final MyAttentionActivity activity;

    MyAttentionRefreshHandler(MyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.current_page = 1;
        activity.getMyAttention("ACTION_GET_ATTENTION_PAGE");
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
