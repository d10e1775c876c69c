/*
 * Receives swipe-menu open and close changes for the message list and ignores them.
 */
package com.lanlalor.birdrv.activity.HomePage;

import com.lanlalor.birdrv.widget.swipeMenuListView.OnMenuStateListener;

class MyMsgSwipeListener implements OnMenuStateListener {
    final  MyMsgActivity activity;

    MyMsgSwipeListener(MyMsgActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onMenuStateChanged(boolean isSwipe) {

    }
}
