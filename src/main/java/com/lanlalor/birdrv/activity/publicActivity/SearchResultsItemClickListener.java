package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.bean.TravelInfo;

/**
 * Opens the detail screen for the tapped result.
 */
class SearchResultsItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchResultsActivity activity;

    SearchResultsItemClickListener(SearchResultsActivity activity)
    {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView ,
     *      android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int  position, long id)
    {
        // The subtitle is sent as activity_id and the price as detail_url; the receiving screen
        // reads these two keys.
        activity.startActivity(new Intent(activity, ActivisDetails.class).putExtra("activity_id", ((TravelInfo) activity.activisList.get(position)).getSubtitle()).putExtra("detail_url", ((TravelInfo) activity.activisList.get(position)).getPrice()));
    }
}
