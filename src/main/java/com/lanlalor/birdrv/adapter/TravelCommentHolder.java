/*
 * Caches the views of one my_comment_item row for TravelCommentAdapter, looked up once by id in
 * the constructor. The adapter writes the comment time into contentView, the comment text into
 * dateView and the travel title line into timeView. container is the RelativeLayout that carries
 * the click listener and the position tag. owner keeps the creating adapter.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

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
        this.nameView = (TextView) itemView.findViewById(R.id.commentNameText);
        this.avatarView = (SimpleDraweeView) itemView.findViewById(R.id.msgHeard);
        this.dateView = (TextView) itemView.findViewById(R.id.commentText);
        this.contentView = (TextView) itemView.findViewById(R.id.contentView);
        this.timeView = (TextView) itemView.findViewById(R.id.myCommentText);
        this.container = (RelativeLayout) itemView.findViewById(R.id.container);

    }
}
