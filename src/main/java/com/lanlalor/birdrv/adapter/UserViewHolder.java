package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

class UserViewHolder extends RecyclerView.ViewHolder {
	final UserListAdapter adapter;
	public TextView nameView;
	public SimpleDraweeView avatarView;
	public TextView recommendView;

	public UserViewHolder(UserListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		nameView = (TextView) itemView.findViewById(R.id.commentNameText);
		avatarView = (SimpleDraweeView) itemView.findViewById(R.id.msgHeard);
		recommendView = (TextView) itemView.findViewById(R.id.commentText);
	}
}
