/*
 * Keeps the views of one review row for TravelNotesDetailAdapter, looked up once by id; label
 * shows the comment text and count the comment time.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

public class ClickableHolder {
	final TravelNotesDetailAdapter parent;
	public TextView title;
	public SimpleDraweeView image;
    public TextView label;
    public TextView count;

	public ClickableHolder(TravelNotesDetailAdapter parent, View container) {
		this.parent = parent;
		this.title = (TextView) container.findViewById(R.id.comment_title);
		// The adapter tags this image with the row position for its shared click listener.
		this.image = (SimpleDraweeView) container.findViewById(R.id.comment_image);
		this.label= (TextView) container.findViewById(R.id.comment_content);
		this.count = (TextView) container.findViewById(R.id.comment_score);
	}
}
