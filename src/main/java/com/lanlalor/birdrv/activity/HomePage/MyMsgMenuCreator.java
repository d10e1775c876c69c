/*
 * Builds the single swipe-revealed delete button shown on each message row.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.widget.swipeMenuListView.MenuCreator;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenu;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenuItem;

class MyMsgMenuCreator implements MenuCreator {

    final MyMsgActivity activity;

    MyMsgMenuCreator(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity);
        // set item background
        deleteItem.setBackground(new ColorDrawable(Color.rgb(
                0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.setWidth(deleteItem.dp2px(60));
        // The title is "删除" ("delete") at text size 15, in white on the red background set above.
        // The button is 60 dp wide, converted to pixels by dp2px.
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(15);
        deleteItem.setTitleColor(activity.getResources().getColor(
                R.color.white));
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
