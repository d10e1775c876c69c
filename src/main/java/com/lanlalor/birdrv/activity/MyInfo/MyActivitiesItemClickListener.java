package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.bean.TravelInfo;

class MyActivitiesItemClickListener implements AdapterView.OnItemClickListener {
    final MyActivitiesActinvity activity;
    MyActivitiesItemClickListener(MyActivitiesActinvity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The same extras as the collection list: id from getSubtitle, URL from getPrice.
        Intent intent = new Intent(activity, ActivisDetails.class).putExtra("activity_id",((TravelInfo)activity.beansList.get(position)).getSubtitle()).putExtra("detail_url",((TravelInfo)activity.beansList.get(position)).getPrice());
        activity.startActivity(intent);
    }
}
