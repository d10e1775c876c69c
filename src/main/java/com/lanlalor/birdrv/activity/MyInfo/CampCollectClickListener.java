/*
 * Handles clicks on the collected-campsite screen, reading and changing the activity's isDelete
 * flag, campList and deleteCamps. The right header button toggles delete mode or, once camps are
 * selected, opens the confirm dialog. That dialog's cancel_button then sends the selected collect
 * ids to delCollects and hides the dialog.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.Campsite;

class CampCollectClickListener implements View.OnClickListener {

    final CampCollectActivity activity;

    CampCollectClickListener(CampCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_rl://删除已选中
                // With camps listed, a first press enters delete mode. In delete mode, a press
                // with nothing selected just leaves it again.
                if (activity.isDelete) {
                    if (activity.deleteCamps.size() > 0) {
                        activity.dialog.show();
                    } else {
                        activity.setIsDelete(false);
                    }
                } else {
                    if (activity.campList.size() > 0) {
                        activity.setIsDelete(true);
                    } else {
                        activity.showToast("没有收藏营地哦");
                    }
                }
                break;
            case R.id.cancel_button:
                String camp_id = "";
                for (Campsite campDelete : activity.deleteCamps) {
                    camp_id = camp_id + "'" + campDelete.getCollectId() + "',";
                }

                // The dialog is only opened from right_rl when deleteCamps has entries, so the
                // built string always ends in a comma that this drops: collect ids 7 and 9 give
                // '7','9', and then '7','9'.
                String camp_ids = camp_id.substring(0,
                        camp_id.length() - 1);
                activity.delCollects(camp_ids);
                activity.dialog.hide();
                break;
            default:
                break;
        }
    }
}
