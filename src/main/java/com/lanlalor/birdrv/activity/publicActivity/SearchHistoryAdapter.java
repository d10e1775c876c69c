/*
 * Supplies saved search terms to SearchActivity's history list, one row per string. Each row is
 * bound through a SearchItemViewHolder cached in the row's tag, so recycled rows skip inflation
 * and view lookup. setList only swaps the backing list, so callers must then call
 * notifyDataSetChanged, as SearchItemClickListener does.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlalor.birdrv.R;

import java.util.ArrayList;

class SearchHistoryAdapter extends BaseAdapter
{

    private ArrayList  list;

    final SearchActivity activity;

    SearchHistoryAdapter(SearchActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // A null list, which is set when history is cleared, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SearchItemViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = View.inflate(activity, R.layout.item_search_history, null);
            viewHolder = new SearchItemViewHolder(activity, convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (SearchItemViewHolder) convertView.getTag();
        }
        // Items are cast to CharSequence, so the list must hold strings.
        viewHolder.text.setText((CharSequence) list.get(position));
        return convertView;
    }

    public void setList(ArrayList list)
    {
        this.list = new ArrayList();
        this.list = list;
    }
}
