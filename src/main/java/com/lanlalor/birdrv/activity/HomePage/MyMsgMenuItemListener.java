/*
 * Deletes the message row whose swipe menu button was tapped, calling the delete that matches the
 * row's type.
 */
package com.lanlalor.birdrv.activity.HomePage;

import com.lanlalor.birdrv.widget.swipeMenuListView.MenuItemClickListener;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenu;

class MyMsgMenuItemListener implements MenuItemClickListener {

    final MyMsgActivity activity;

    MyMsgMenuItemListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The row position is stored in activity.index before either delete call starts. The
        // tapped menu index is ignored, since there is only one button.
        activity.index = position;
        if (activity.messageList.get(position).getType() == 0) {//系统消息
            activity.delSystemContacter();
        } else {
            activity.delContacter(activity.messageList.get(position).getLinkUserId());
        }
    }
}
