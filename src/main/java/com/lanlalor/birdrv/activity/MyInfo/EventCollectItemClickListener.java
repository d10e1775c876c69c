package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.adapter.ActivityViewHolder;
import com.lanlalor.birdrv.bean.TravelInfo;

class EventCollectItemClickListener implements AdapterView.OnItemClickListener {
    final EventCollectActivity activity;
    EventCollectItemClickListener(EventCollectActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // In delete mode a tap toggles the row's selection instead of opening the details page.
        if(activity.adapter.isDeleteMode()){
            // The row view's tag must be an ActivityViewHolder.
            ActivityViewHolder viewHolder = (ActivityViewHolder)view.getTag();
            // The bean's flag, the checkbox drawable and deleteActivis are updated together so the
            // three stay consistent.
            if(((TravelInfo)activity.beansList.get(position)).getFlag()){
                ((TravelInfo)activity.beansList.get(position)).setFlag(false);
                viewHolder.checkView.setBackgroundResource(R.drawable.register_blue_checkbox_normal);
                activity.deleteActivis.remove("'"+((TravelInfo)activity.beansList.get(position)).getTitle()+"'");
            }else{
                ((TravelInfo)activity.beansList.get(position)).setFlag(true);
                viewHolder.checkView.setBackgroundResource(R.drawable.register_blue_checkbox_selected);
                activity.deleteActivis.add("'"+((TravelInfo)activity.beansList.get(position)).getTitle()+"'");
            }

        }else{
            Intent intent = new Intent(activity, ActivisDetails.class);
            // The detail screen receives the activity id from getSubtitle and the URL from
            // getPrice; those bean fields carry these values here.
            intent.putExtra("activity_id",((TravelInfo)activity.beansList.get(position)).getSubtitle());
            intent.putExtra("detail_url",((TravelInfo)activity.beansList.get(position)).getPrice());
            activity.startActivity(intent);
        }
    }
}
