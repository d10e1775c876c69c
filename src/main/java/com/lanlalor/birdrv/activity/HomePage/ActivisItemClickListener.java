package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.bean.ActivityInfo;

class ActivisItemClickListener
        implements AdapterView.OnItemClickListener
{

    final GameActivity activity;

    ActivisItemClickListener(GameActivity gameactivity)
    {
        activity = gameactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Position is offset by one, so the list is assumed to have one header row; position 0
        // would index -1 and throw.
        Intent intent = new Intent(activity, ActivisDetails.class);
        intent.putExtra("activity_id", ((ActivityInfo)activity.activisList.get(i - 1)).getActivityId());
        intent.putExtra("detail_url", ((ActivityInfo)activity.activisList.get(i - 1)).getDetailUrl());
        activity.startActivity(intent);
    }
}
