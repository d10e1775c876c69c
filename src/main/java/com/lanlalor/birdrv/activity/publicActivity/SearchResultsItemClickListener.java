package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.bean.ActivityInfo;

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
        // The activity id is sent as activity_id and the detail url as detail_url; the receiving
        // screen reads these two keys.
        activity.startActivity(new Intent(activity, ActivisDetails.class).putExtra("activity_id", ((ActivityInfo) activity.activisList.get(position)).getActivityId()).putExtra("detail_url", ((ActivityInfo) activity.activisList.get(position)).getDetailUrl()));
    }
}
