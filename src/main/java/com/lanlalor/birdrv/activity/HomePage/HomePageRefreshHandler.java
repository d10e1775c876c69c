/*
 * Drives the home fragment's pull-to-refresh by resetting paging and reloading the module data.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class  HomePageRefreshHandler implements PtrHandler {
    final   HomePageFragment fragment;

    HomePageRefreshHandler(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to page 1 first, so the reload starts over instead of appending.
        fragment.currentPage = 1;
        //刷新板块信息
        fragment.loadModuleBanner();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the library reports that the content can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
