package com.lanlalor.birdrv.activity.publicActivity;

import android.widget.AbsListView;

/**
 * Fetches the next page of search results when scrolling stops at the end of the list.
 */
class SearchResultsScrollListener implements AbsListView.OnScrollListener
{
    final SearchResultsActivity activity;

    SearchResultsScrollListener(SearchResultsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        switch (scrollState)
        {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // isBottom set means nothing more is loaded.
                if (!activity.isBottom)
                {
                    // load the next page once the list is scrolled to its end
                    int lastscrollitem = activity.activitis_list.getLastVisiblePosition();
                    // The list has no header or footer, so the last result is at size - 1, for
                    // example position 9 with 10 results; 0 rules out an empty list.
                    if (lastscrollitem != 0 && lastscrollitem == activity.activisList.size() - 1)
                    {
                        activity.getActivitys(activity.search_content);
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {

    }
}
