/*
 * Lists recommended users, each a HashMap read by the keys "head_pic", "nick_name" and
 * "recommend_word". Each avatar is tagged with its row position and wired to one shared click
 * listener, so the listener can tell which user was tapped. An empty "head_pic" falls back to a
 * bundled drawable.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;
import java.util.HashMap;

public class UserListAdapter extends RecyclerView.Adapter {
	private Context context;
	private ArrayList users;

	private String tag = UserListAdapter.class.getSimpleName();

	private View.OnClickListener clickListener;

	public UserListAdapter(ArrayList users) {
		this.users = users;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

		if (context == null) {
			context = parent.getContext();
		}

		View v = View.inflate(parent.getContext(), R.layout.rv_recommend_item, null);

		return new UserViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		UserViewHolder holder = (UserViewHolder) viewHolder;
		// The tag is the Integer position. It is reset on every bind so a recycled avatar reports
		// its current row.
		holder.avatarView.setTag(position);
		holder.avatarView.setOnClickListener(clickListener);

		/***
		 * 判断是否有头像
		 ***/
		if (TextUtils.isEmpty(((HashMap) users.get(position)).get("head_pic").toString())) {

			Uri uri = Uri.parse("res:///2130837688");
			holder.avatarView.setImageURI(uri);

		} else {

			holder.avatarView.setImageURI(Uri.parse(((HashMap) users.get(position)).get("head_pic").toString()));

		}

		holder.nameView.setText(((HashMap) users.get(position)).get("nick_name").toString());
		holder.recommendView.setText(((HashMap) users.get(position)).get("recommend_word").toString());

	}

	@Override
	public int getItemCount() {
		// Unlike the other adapters, users must be non-null here.
		return users.size();
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
