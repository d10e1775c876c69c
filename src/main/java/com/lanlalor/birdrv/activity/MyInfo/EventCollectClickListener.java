/*
 * Drives delete mode on the collections screen. The right_rl button enters delete mode, leaves it,
 * or asks for confirmation, depending on the current selection. The confirm button then joins the
 * selected quoted ids and passes them to delCollects.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.view.View;

import com.lanlalor.birdrv.R;

class EventCollectClickListener implements View.OnClickListener {
    final EventCollectActivity activity;
    EventCollectClickListener(EventCollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_rl:
                if(activity.isDelete){
                    // In delete mode, a non-empty selection opens the confirm dialog. With nothing
                    // selected, the tap simply leaves delete mode.
                    if(activity.deleteActivis.size() > 0){
                        activity.dialog.show();
                    }else{
                        activity.setIsDelete(false);
                    }
                    return;
                }else{
                    // Delete mode is entered only when there is at least one collected item;
                    // otherwise a toast is shown.
                    if(activity.beansList.size()>0){
                        activity.setIsDelete(true);
                    }else{
                        activity.showToast("没有收藏活动哦");
                    }
                }
                break;
            case R.id.cancel_button:
                String deleteCollect = "";
                // Joins the quoted collect ids with commas, e.g. 'A','B', for delCollects.
                for(String s : activity.deleteActivis) {
                    deleteCollect = deleteCollect + s + ",";
                }
                // This drops the trailing comma, so "'A','B'," becomes "'A','B'". It needs at
                // least one selected id. Here the dialog that leads to this button is shown only
                // when deleteActivis is non-empty.
                deleteCollect = deleteCollect.substring(0,deleteCollect.length()-1);
                activity.delCollects(deleteCollect);
                activity.dialog.hide();
                break;
            default:
                break;
        }
    }
}
