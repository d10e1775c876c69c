/*
 * Looks up thirteen child views of a row once in the constructor and keeps them in public fields,
 * so an adapter can fill a reused row without calling findViewById again.
 */
package com.lanlalor.birdrv.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

/**
 * Row views of a travel note row (homepage_list_item_2), looked up once and kept in the row's tag.
 */
public class TravelNoteHolder {
	public RelativeLayout itemLayout;
	public ImageView remarkView;
	public SimpleDraweeView avatarView;
	public SimpleDraweeView imageView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView dateView;
	public TextView priceView;
	public TextView timeView;
	public TextView tagView;
	public TextView countView;
	public TextView statusView;
	public TextView distanceView;

	public TravelNoteHolder(View view) {
		// Each cast throws ClassCastException if the layout holds a different widget under that
		// id, and an id missing from the layout leaves the field null.
		itemLayout = (RelativeLayout) view.findViewById(R.id.checkbox_rl);
		remarkView = (ImageView) view.findViewById(R.id.delete_checkbox);
		avatarView = (SimpleDraweeView) view.findViewById(R.id.home_item_img);
		imageView = (SimpleDraweeView) view.findViewById(R.id.coverImage);
		titleView = (TextView) view.findViewById(R.id.travel_title_text);
		subtitleView = (TextView) view.findViewById(R.id.travel_date);
		// From here each field reads a differently named id: dateView takes titleView, priceView
		// daysView, timeView stepsView, tagView likesView, countView replyView, statusView
		// summaryView and distanceView badgeView.
		dateView = (TextView) view.findViewById(R.id.titleView);
		priceView = (TextView) view.findViewById(R.id.daysView);
		timeView = (TextView) view.findViewById(R.id.stepsView);
		tagView = (TextView) view.findViewById(R.id.likesView);
		countView = (TextView) view.findViewById(R.id.replyView);
		statusView = (TextView) view.findViewById(R.id.summaryView);
		distanceView = (TextView) view.findViewById(R.id.badgeView);
	}
}
