/*
 * Holds the views of one LimousineListAdapter card, found once by id in the inflated row so that
 * getView can reuse them through the row's tag. Field names do not follow the ids: countView is
 * price_text, authorView is area_text, dateView is driving_licence_text, subtitleView is type_text
 * and footerView is carType. Check the id before changing what a field shows.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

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
		titleView = (TextView) itemView.findViewById(R.id.car_name_text);
		countView = (TextView) itemView.findViewById(R.id.price_text);
		subtitleView = (TextView) itemView.findViewById(R.id.type_text);
		authorView = (TextView) itemView.findViewById(R.id.area_text);
		coverView = (SimpleDraweeView) itemView.findViewById(R.id.car_img);
		labelView = (TextView) itemView.findViewById(R.id.car_brand_text);
		dateView = (TextView) itemView.findViewById(R.id.driving_licence_text);
		cardView = (CardView) itemView.findViewById(R.id.mCardView);
		footerView = (TextView) itemView.findViewById(R.id.carType);
	}
}
