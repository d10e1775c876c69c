/*
 * Drives paging for GameActivity. When a scroll settles, it asks the activity for the next page of
 * its current type, unless the activity has set isBottom to mark that no more pages exist.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

class ActivisScrollListener
        implements android.widget.AbsListView.OnScrollListener
{

    final GameActivity activity;

    ActivisScrollListener(GameActivity gameactivity)
    {
        activity = gameactivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        switch (i)
        {
        // 0 is the idle scroll state, so the paging check runs only once scrolling stops.
        case 0:
            if (!activity.isBottom)
            {
                int lastVisiblePosition = activity.activitis_list.getLastVisiblePosition();
                // load the next page once the last item is visible
                if (lastVisiblePosition != 0 && lastVisiblePosition == activity.activisList.size())
                {
                    activity.getActivitys(activity.type);
                }
            }
            break;
        }
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }
}
