/*
 * Builds the swipe menu for each vehicle row with a single delete item. The item has a pure red
 * background, is 80 dp wide converted to pixels through dp2px, and shows the title "删除" at size 18
 * in the app's white color. VehicleMenuItemClickListener handles a tap on it.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.lanlalor.birdrv.widget.swipeMenuListView.MenuCreator;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenu;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenuItem;
import com.lanlalor.birdrv.R;

class VehicleSwipeMenuCreator implements MenuCreator {
    final MyVehicleActivity activity;

    VehicleSwipeMenuCreator(MyVehicleActivity myVehicleActivity) {
        this.activity = myVehicleActivity;
    }

    @Override
    public void createMenu(SwipeMenu swipeMenu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0, 0)));
        deleteItem.setWidth(deleteItem.dp2px(80));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(this.activity.getResources().getColor(R.color.white));
        swipeMenu.addMenuItem(deleteItem);
    }
}
