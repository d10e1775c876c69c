package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Plain holder kept in the convertView tag. Every id must exist in the card layout, or that field
 * stays null and binding throws.
 */
class CardViewHolder {
	final LimousineListAdapter adapter;

	public TextView titleView;
	public TextView countView;
	public TextView subtitleView;
	public TextView authorView;
	public SimpleDraweeView coverView;
	public TextView labelView;
	public TextView dateView;
	public CardView cardView;
	public TextView footerView;

	public CardViewHolder(LimousineListAdapter adapter, View itemView) {
		this.adapter = adapter;
		titleView = (TextView) itemView.findViewById(2131427744);
		countView = (TextView) itemView.findViewById(2131427934);
		subtitleView = (TextView) itemView.findViewById(2131427929);
		authorView = (TextView) itemView.findViewById(2131427927);
		coverView = (SimpleDraweeView) itemView.findViewById(2131428017);
		labelView = (TextView) itemView.findViewById(2131427749);
		dateView = (TextView) itemView.findViewById(2131427932);
		cardView = (CardView) itemView.findViewById(2131427924);
		footerView = (TextView) itemView.findViewById(2131428018);
	}
}
