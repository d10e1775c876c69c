/*
 * Reacts to taps in the search history list and picks activity or campsite history by the
 * activity's FLAG; values other than 1 and 2 do nothing. A tap on a stored term opens the matching
 * results screen with the term as search_content. A tap past the stored terms clears that kind of
 * history.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.HomePage.SearchCampResultsActivity;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if(activity.FLAG==1)
        {
            // Positions 0 to size - 1 are stored terms; with 3 terms, position 3 is the extra row
            // past them.
            if (position < activity.activityList.size())
            {
                activity.startActivity(new Intent(activity, SearchResultsActivity.class).putExtra("search_content", (String) activity.activityList.get(position)));
            }
            else
            {
                // the last row clears the search history
                activity.search_list.setVisibility(View.GONE);
                // Hides the list and deletes the stored terms, then empties the adapter and
                // refreshes it so its row count drops to zero.
                activity.sqLiteManger.clearActivitySearch();
                activity.adapter.setList(null);
                activity.adapter.notifyDataSetChanged();
            }
        }
        else if(activity.FLAG==2)
        {
            if (position < activity.campsiteList.size())
            {
                activity.startActivity(new Intent(activity, SearchCampResultsActivity.class).putExtra("search_content", (String) activity.campsiteList.get(position)));
            }
            else
            {
                activity.search_list.setVisibility(View.GONE);
                activity.sqLiteManger.clearCampsiteSearch();
                activity.adapter.setList(null);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
