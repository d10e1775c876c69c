/*
 * Deletes one collected vehicle from its swipe menu. The row position i is stored in positon with
 * isDelete set, then its collect id is passed single-quoted, so id 42 becomes "'42'". The menu
 * index i1 is not read.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.widget.swipeMenuListView.MenuItemClickListener;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenu;

class VehicleMenuItemClickListener implements MenuItemClickListener {
    final MyVehicleActivity activity;

    VehicleMenuItemClickListener(MyVehicleActivity myVehicleActivity) {
        this.activity = myVehicleActivity;
    }

    @Override
    public void onMenuItemClick(int i, SwipeMenu swipeMenu, int i1) {
        this.activity.isDelete = true;
        this.activity.positon = i;
        this.activity.delCollects("'" + ((Limousine) this.activity.mList.get(i)).getCollectId() + "'");
    }
}
