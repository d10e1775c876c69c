/*
 * Reacts to the all, week and month radio buttons on GameActivity by resetting its paged list and
 * reloading it for the chosen type. Each branch sets type and empties activisList, then notifies
 * the adapter so stale rows vanish. It resets page to 1 and clears isBottom so the scroll listener
 * may page again, then requests data and shows a loading dialog.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.RadioGroup;

import com.lanlalor.birdrv.R;

class GameTypeChangeListener
        implements RadioGroup.OnCheckedChangeListener
{

    final GameActivity activity;

    GameTypeChangeListener(GameActivity gameactivity)
    {
        activity = gameactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        switch (i)
        {
        case R.id.all_btn:
            // The all button passes an empty type string to getActivitys.
            activity.type = "";
            activity.activisList.clear();
            activity.adapter.notifyDataSetChanged();
            activity.page = 1;
            // Clearing isBottom matters: left true, the scroll listener would never request a
            // second page for the new type.
            activity.isBottom = false;
            activity.getActivitys(activity.type);
            activity.showLoadDialog("\u6B63\u5728\u67E5\u8BE2...");
            break;

        case R.id.week_btn:
            activity.type = "week";
            activity.activisList.clear();
            activity.adapter.notifyDataSetChanged();
            activity.page = 1;
            activity.isBottom = false;
            activity.getActivitys(activity.type);
            activity.showLoadDialog("\u6B63\u5728\u67E5\u8BE2...");
            break;

        case R.id.month_btn:
            activity.type = "month";
            activity.activisList.clear();
            activity.adapter.notifyDataSetChanged();
            activity.page = 1;
            activity.isBottom = false;
            activity.getActivitys(activity.type);
            activity.showLoadDialog("\u6B63\u5728\u67E5\u8BE2...");
            break;
        }
    }
}
