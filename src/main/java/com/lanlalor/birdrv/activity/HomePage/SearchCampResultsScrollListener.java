package com.lanlalor.birdrv.activity.HomePage;

import android.widget.AbsListView;

/**
 * Loads the next page of camp search results when scrolling stops at the end of the list.
 */
class SearchCampResultsScrollListener implements AbsListView.OnScrollListener{
    final SearchCampResultsActivity activity;
   
    SearchCampResultsScrollListener(SearchCampResultsActivity s) {
      activity = s;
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
    int i = activity.campList.getLastVisiblePosition();
    // The list has no header or footer, so its last row is the adapter count minus one. isbottom
    // stops loading once there are no more pages.
    if ((!activity.isbottom) && (i == activity.mAdapter.getCount() - 1))
      activity.getCampsite(activity.search_content);
    return;
  }
  }
}
