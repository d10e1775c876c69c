/*
 * Caches the views of one message_item_me row for TimelineAdapter, which creates this holder for
 * every view type except 2. Each view is looked up once by id in the constructor, so binding does
 * not repeat findViewById. The casts require the layout's views to be a TextView or a
 * SimpleDraweeView as declared. owner keeps the creating adapter.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

class TimelinePhotoHolder extends RecyclerView.ViewHolder
{
    final TimelineAdapter owner;
    public TextView timeView;
    public SimpleDraweeView avatarView;
    public TextView textView;
    public TextView actionView;
    public SimpleDraweeView photoView;

    public TimelinePhotoHolder(TimelineAdapter adapter, View itemView)
    {
        super(itemView);
        this.owner = adapter;
        this.timeView = (TextView) itemView.findViewById(R.id.msgMeTime);
        this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.msgMeHeard);
        this.textView = (TextView) itemView.findViewById(R.id.msgMeText);
        this.actionView = (TextView) itemView.findViewById(R.id.recordMeText);
        this.photoView = (SimpleDraweeView) itemView.findViewById(R.id.photoView);
    }
}
