/*
 * Caches the views of one travel-note timeline row for TravelNotesAdapter, resolving each by id
 * once from the travel_notes_item layout. The adapter fills photoFirst with the first picture,
 * shows dayLine and dayLabel only where a new day starts, hides topLine on the first row and
 * colours badge by praise state.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

class TimelineHolder {
	final TravelNotesAdapter parent;
	public SimpleDraweeView photo;
	public TextView photoCount;

	public TextView title;
	public ImageView topLine;
	public TextView dayLabel;
	public TextView location;
	/**
	 * TravelNotesAdapter puts the praise count in name and the comment count in detail.
	 */
	public TextView name;
	public TextView date;
	/**
	 * Found by id notes_container in the row, unlike the constructor's container parameter, which
	 * is the whole row.
	 */
	public LinearLayout container;

	public RelativeLayout photoGroup;

	public ImageView dayLine;
	public TextView badge;
	public TextView detail;
	public SimpleDraweeView photoFirst;

	public SimpleDraweeView photoSecond;

	public TimelineHolder(TravelNotesAdapter parent, View container) {
		this.parent = parent;
		this.photo = (SimpleDraweeView) container.findViewById(R.id.photo);
		this.photoCount = (TextView) container.findViewById(R.id.photo_count);

		this.title = (TextView) container.findViewById(R.id.notes_title);
		this.topLine = (ImageView) container.findViewById(R.id.top_line);
		this.dayLabel = (TextView) container.findViewById(R.id.day_label);
		this.location = (TextView) container.findViewById(R.id.location);
		this.detail = (TextView) container.findViewById(R.id.detail);
		this.name = (TextView) container.findViewById(R.id.name);
		this.date = (TextView) container.findViewById(R.id.date);
		this.container = (LinearLayout) container.findViewById(R.id.notes_container);

		this.photoGroup = (RelativeLayout) container
				.findViewById(R.id.photo_group);
		this.dayLine = (ImageView) container.findViewById(R.id.day_line);
		this.badge = (TextView) container.findViewById(R.id.badge);
		this.photoFirst = (SimpleDraweeView) container.findViewById(R.id.photo_first);

		this.photoSecond = (SimpleDraweeView) container.findViewById(R.id.photo_second);
	}
}
