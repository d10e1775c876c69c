/*
 * Opens the detail screen for a tapped banner. The callback keeps the GameActivity and the banner
 * list it was built with. On selection it reads the Banner at that position and passes its
 * business number and link URL to ActivisDetails.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;

import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.bean.Banner;
import com.lanlalor.birdrv.widget.ItemClickCallback;

import java.util.ArrayList;

class ActivisDetailCallback implements ItemClickCallback
{

    final GameActivity activity;
    final ArrayList list;

    ActivisDetailCallback(GameActivity gameactivity, ArrayList arraylist)
    {
        activity = gameactivity;
        list = arraylist;
    }

    @Override
    public void onItemSelected(int i)
    {
        // A null or empty list ignores the tap. Otherwise position i is read directly as an index
        // into the list.
        if (list != null && list.size() > 0)
        {
            Intent intent = new Intent(activity, ActivisDetails.class);
            intent.putExtra("activity_id", ((Banner)list.get(i)).getBizNo());
            intent.putExtra("detail_url", ((Banner)list.get(i)).getLinkUrl());
            activity.startActivity(intent);
        }
    }
}
