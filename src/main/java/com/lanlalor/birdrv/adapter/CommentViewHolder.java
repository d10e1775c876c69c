/*
 * Caches the views of one message_item_other row for CommentListAdapter, found once by id when the
 * holder is created. contentView is msgText and extraView is recordText, which the adapter always
 * hides.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.lanlalor.birdrv.R;

class CommentViewHolder extends RecyclerView.ViewHolder {
	final CommentListAdapter adapter;
	public ImageView iconView;
	public TextView dateView;
	public TextView contentView;
	public TextView extraView;

	public CommentViewHolder(CommentListAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;
		dateView = (TextView) itemView.findViewById(R.id.msgTime);
		iconView = (ImageView) itemView.findViewById(R.id.msgHeard);
		contentView = (TextView) itemView.findViewById(R.id.msgText);
		extraView = (TextView) itemView.findViewById(R.id.recordText);
	}
}
