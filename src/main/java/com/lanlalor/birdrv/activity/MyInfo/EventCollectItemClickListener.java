/*
 * Handles taps on collection rows. In delete mode, a tap toggles three things together: the row's
 * flag, its checkbox drawable, and whether its quoted collect id is in deleteActivis. Outside
 * delete mode, a tap opens ActivisDetails for that row.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.adapter.ActivityViewHolder;
import com.lanlalor.birdrv.bean.ActivityInfo;

class EventCollectItemClickListener implements AdapterView.OnItemClickListener {
    final EventCollectActivity activity;
    EventCollectItemClickListener(EventCollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        if(activity.isDelete){
            // The row's ActivityViewHolder is read from the view tag so its count view can be
            // restyled directly.
            ActivityViewHolder viewHolder = (ActivityViewHolder)view.getTag();
            // The flag records whether the row is selected. The flag, the drawable and the set
            // entry change in the same branch, so they stay in step.
            if(((ActivityInfo)activity.beansList.get(position)).getFlag()){
                ((ActivityInfo)activity.beansList.get(position)).setFlag(false);
                viewHolder.count.setBackgroundResource(R.drawable.register_blue_checkbox_normal);
                // The id is wrapped in single quotes here, as it is at the add below and in
                // EventCollectCheckListener. Otherwise the remove would find no match.
                activity.deleteActivis.remove("'"+((ActivityInfo)activity.beansList.get(position)).getCollectId()+"'");
            }else{
                ((ActivityInfo)activity.beansList.get(position)).setFlag(true);
                viewHolder.count.setBackgroundResource(R.drawable.register_blue_checkbox_selected);
                activity.deleteActivis.add("'"+((ActivityInfo)activity.beansList.get(position)).getCollectId()+"'");
            }

        }else{
            Intent intent = new Intent(activity, ActivisDetails.class);
            // The detail screen receives the activity id from getActivityId and the URL from
            // getDetailUrl.
            intent.putExtra("activity_id",((ActivityInfo)activity.beansList.get(position)).getActivityId());
            intent.putExtra("detail_url",((ActivityInfo)activity.beansList.get(position)).getDetailUrl());
            activity.startActivity(intent);
        }
    }
}
