/*
 * Loads the next page of trailer entries for the current city_name when the list comes to rest
 * (state 0, idle) at its end and isBottom is not yet set.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

class TrailerReservationScrollListener implements AbsListView.OnScrollListener{
    final TrailerReservationListActivity activity;
  
    TrailerReservationScrollListener(TrailerReservationListActivity t) {
      activity = t;
    }

@Override
public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
{
}

@Override
public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
{
  switch (paramInt)
  {
  default:
    return;
  case 0:
    // The last visible position must equal the adapter count itself: with 20 adapter rows, a load
    // starts only at position 20.
    if ((!activity.isBottom) && (activity.type_listview.getLastVisiblePosition() == activity.adapter.getCount()))
    activity.getTrailerListPage(activity.city_name);
    return;
  }
}
}
