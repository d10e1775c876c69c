/*
 * Opens the detail for a tapped row of HisTravelActivity's shared list, choosing the target from
 * the activity's current selectType. Row positions are offset by one because of the leading row,
 * so position 3 reads index 2 of the chosen list.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.travelNotes.TravelNotesActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;

class HisTravelItemClickListener implements AdapterView.OnItemClickListener {
    final  HisTravelActivity activity;

    HisTravelItemClickListener(HisTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the leading row and has no list entry, so a tap on it is ignored here.
        if (position < 1) {
            return;
        }
        // selectType was set by the tab taps in HisTravelClickListener; each tab reads a different
        // backing list: trvelList, mapsListA or mapsList.
        if (activity.selectType == activity.selectTravel) {
            Intent intent1 = new Intent(activity, TravelNotesActivity.class);
            intent1.putExtra("user_id", activity.trvelList.get(position - 1).getUserId());
            intent1.putExtra("option_id", activity.trvelList.get(position - 1).getOptionId());
            // type "1" marks a note owned by the signed-in user and "2" any other note. A null
            // owner id on the entry would throw here.
            if(activity.trvelList.get(position-1).getUserId().equals(UserInfoStore.getInstance().getUserId())){
                intent1.putExtra("type", "1");
            }else{
                intent1.putExtra("type", "2");
            }
            activity.startActivity(intent1);
        } else if (activity.selectType == activity.selectAttention) {
            activity.startActivity(new Intent(activity, HisTravelActivity.class).putExtra("user_id",
                    activity.mapsListA.get(position - 1).get("attention_user_id")));
        } else if (activity.selectType == activity.selectFans) {
            activity.startActivity(new Intent(activity, HisTravelActivity.class).putExtra("user_id",
                    activity.mapsList.get(position -1).get("attention_user_id")));
        }
    }
}
