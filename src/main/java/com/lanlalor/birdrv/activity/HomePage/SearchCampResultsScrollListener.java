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
    // This fires only when the last visible position equals the adapter count, which means the
    // list has one extra row, such as a footer, past the adapter items. isbottom stops loading
    // once there are no more pages.
    if ((!activity.isbottom) && (i == activity.mAdapter.getCount()))
      activity.getCampsite(activity.search_content);
    return;
  }
  }
}
