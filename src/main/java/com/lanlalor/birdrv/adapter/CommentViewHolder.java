package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Looks up the comment row's views once per holder. All of their state is set by
 * CommentListAdapter.
 */
class CommentViewHolder extends RecyclerView.ViewHolder {
	final CommentListAdapter adapter;
	public ImageView iconView;
	public TextView dateView;
	public TextView contentView;
	public TextView extraView;

	public CommentViewHolder(CommentListAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;
		dateView = (TextView) itemView.findViewById(2131427783);
		iconView = (ImageView) itemView.findViewById(2131427503);
		contentView = (TextView) itemView.findViewById(2131427784);
		extraView = (TextView) itemView.findViewById(2131427785);
	}
}
