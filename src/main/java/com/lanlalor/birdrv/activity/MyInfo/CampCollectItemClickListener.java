/*
 * Handles taps on rows of CampCollectActivity's collected-campsite list. In edit mode a tap
 * toggles that row's selection; otherwise it opens CampWebActivity for the campsite, passing its
 * id as campsite_id.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.HomePage.CampWebActivity;
import com.lanlalor.birdrv.adapter.CampViewHolder;
import com.lanlalor.birdrv.bean.Campsite;
import com.lanlalor.birdrv.R;

class CampCollectItemClickListener implements AdapterView.OnItemClickListener {
    final CampCollectActivity activity;

    CampCollectItemClickListener(CampCollectActivity campCollectActivity) {
        this.activity = campCollectActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // In edit mode the selection is held in three places that must stay in step: the Campsite
        // read flag, membership in activity.deleteCamps, and the checkbox drawn on holder.score.
        if (this.activity.mAdapter.isEditable()) {
            CampViewHolder holder = (CampViewHolder) view.getTag();
            if (((Campsite) this.activity.campList.get(i)).getRead()) {
                ((Campsite) this.activity.campList.get(i)).setRead(false);
                holder.score.setBackgroundResource(R.drawable.register_blue_checkbox_normal);
                // The same Campsite instance from campList is added on select and removed here, so
                // a second tap on a row undoes the first.
                this.activity.deleteCamps.remove(this.activity.campList.get(i));
                return;
            }
            ((Campsite) this.activity.campList.get(i)).setRead(true);
            holder.score.setBackgroundResource(R.drawable.register_blue_checkbox_selected);
            this.activity.deleteCamps.add(this.activity.campList.get(i));
            return;
        }
        Intent towBtnIntent = new Intent(this.activity, CampWebActivity.class);
        towBtnIntent.putExtra("campsite_id", ((Campsite) this.activity.campList.get(i)).getCampsiteId());
        this.activity.startActivity(towBtnIntent);
    }
}
