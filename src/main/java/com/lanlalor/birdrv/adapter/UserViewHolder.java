package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class UserViewHolder extends RecyclerView.ViewHolder {
	final UserListAdapter adapter;
	public TextView nameView;
	public SimpleDraweeView avatarView;
	public TextView recommendView;

	public UserViewHolder(UserListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		nameView = (TextView) itemView.findViewById(2131427505);
		avatarView = (SimpleDraweeView) itemView.findViewById(2131427503);
		recommendView = (TextView) itemView.findViewById(2131427502);
	}
}
