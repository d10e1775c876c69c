/*
 * Holds the cover, title and clickable container of one album row for AlbumAdapter and installs
 * the row's click handler. bind runs on every onBindViewHolder with the current position.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.R;

class ImageTextViewHolder extends RecyclerView.ViewHolder {
	final AlbumAdapter adapter;

	public ImageView coverView;
	public TextView titleView;
	public RelativeLayout itemLayout;
	
	public ImageTextViewHolder(AlbumAdapter adapter,View itemView) {
		super(itemView);
		
		this.adapter = adapter;
		coverView = (ImageView)itemView.findViewById(R.id.imageView);
		titleView = (TextView)itemView.findViewById(R.id.photoAlbumName);
		itemLayout = (RelativeLayout)itemView.findViewById(R.id.albumRl);
	}
	
	/**
	 * Each bind replaces the container's handler so clicks report the current position. A null
	 * listener installs nothing and leaves any handler from an earlier bind in place.
	 */
	public void bind(final LoginTypeListener itemListener,final int position) {
		if (itemListener != null) {
			itemLayout.setOnClickListener(new ImageTextClickListener(this,itemListener,position));

		}
	}
}
