package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

/**
 * Holds one comment row's views; the container is the clickable area.
 */
class TravelCommentHolder extends RecyclerView.ViewHolder
{
    final TravelCommentAdapter owner;
    public TextView nameView;
    public SimpleDraweeView avatarView;
    public TextView dateView;
    RelativeLayout container;
    public TextView timeView;
    public TextView contentView;

    public TravelCommentHolder(TravelCommentAdapter adapter, View itemView)
    {
        super(itemView);
        this.owner = adapter;
        // These ids must exist in the layout inflated by TravelCommentAdapter, or binding throws a
        // NullPointerException.
        this.nameView = (TextView) itemView.findViewById(2131427505);
        this.avatarView = (SimpleDraweeView) itemView.findViewById(2131427503);
        this.dateView = (TextView) itemView.findViewById(2131427502);
        this.contentView = (TextView) itemView.findViewById(R.id.contentView);
        this.timeView = (TextView) itemView.findViewById(2131427808);
        this.container = (RelativeLayout) itemView.findViewById(R.id.container);

    }
}
