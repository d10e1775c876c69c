/*
 * Opens ActivisDetails for the tapped row in beansList. This list has no delete mode, unlike the
 * collections list, so every tap navigates.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.bean.ActivityInfo;

class MyActivitiesItemClickListener implements AdapterView.OnItemClickListener {
    final MyActivitiesActinvity activity;
    MyActivitiesItemClickListener(MyActivitiesActinvity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The same extras as the collection list: id from getActivityId, URL from getDetailUrl.
        Intent intent = new Intent(activity, ActivisDetails.class).putExtra("activity_id",((ActivityInfo)activity.beansList.get(position)).getActivityId()).putExtra("detail_url",((ActivityInfo)activity.beansList.get(position)).getDetailUrl());
        activity.startActivity(intent);
    }
}
