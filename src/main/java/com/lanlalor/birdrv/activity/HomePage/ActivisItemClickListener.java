/*
 * Item click handler for GameActivity's activity list. It launches ActivisDetails for the tapped
 * row, reading the ActivityInfo from the activity's shared activisList and passing its id and
 * detail URL as extras.
 */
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
        // Position is offset by one for the list's header row; a tap on the header opens nothing.
        if (i < 1) {
            return;
        }
        Intent intent = new Intent(activity, ActivisDetails.class);
        // Row position i maps to activisList index i - 1, so position 1 opens the first entry and
        // position 5 opens index 4.
        intent.putExtra("activity_id", ((ActivityInfo)activity.activisList.get(i - 1)).getActivityId());
        intent.putExtra("detail_url", ((ActivityInfo)activity.activisList.get(i - 1)).getDetailUrl());
        activity.startActivity(intent);
    }
}
