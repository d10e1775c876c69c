/*
 * Handles MyVehicleActivity's title button and confirm dialog. The button opens the dialog only
 * when collected vehicles exist and shows a toast otherwise. The dialog button clears isDelete and
 * calls delCollects with "0", unlike the swipe delete, which sets isDelete and passes one quoted
 * id.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;
import com.lanlalor.birdrv.R;

class VehicleClickListener implements View.OnClickListener {
    final MyVehicleActivity activity;

    VehicleClickListener(MyVehicleActivity myVehicleActivity) {
        this.activity = myVehicleActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_rl:
                if (this.activity.mList.size() > 0) {
                    this.activity.dialog.show();
                    return;
                } else {
                    this.activity.showToast("没有收藏房车哦");
                    return;
                }
            case com.lanlalor.birdrv.R.id.cancel_button:
                this.activity.isDelete = false;
                this.activity.delCollects("0");
                this.activity.dialog.hide();
                return;
            default:
                return;
        }
    }
}
