/*
 * Holds the text view of one history row so SearchHistoryAdapter can rebind recycled rows without
 * searching the view tree again.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.view.View;
import android.widget.TextView;

import com.lanlalor.birdrv.R;

class SearchItemViewHolder
{
    final SearchActivity activity;

    public TextView             text;

    public SearchItemViewHolder(SearchActivity activity, View convertView)
    {
        this.activity = activity;
        text = (TextView) convertView.findViewById(R.id.search_content);
    }
}
