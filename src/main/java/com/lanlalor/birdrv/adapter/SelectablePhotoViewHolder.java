/*
 * Holds the container, image and tick icon of one photo cell for PhotoAdapter. It keeps the
 * adapter so the click handler can reach the selection list and context.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.R;

class SelectablePhotoViewHolder extends RecyclerView.ViewHolder {
	final PhotoAdapter adapter;
	
	public RelativeLayout itemLayout;
	public ImageView photoView;
	public ImageView checkIcon;

	public SelectablePhotoViewHolder(PhotoAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		itemLayout =  (RelativeLayout)itemView.findViewById(R.id.photoRl);
		photoView =  (ImageView)itemView.findViewById(R.id.photo_imageview);
		checkIcon =  (ImageView)itemView.findViewById(R.id.selectImg);
	}
	
	/**
	 * Runs on every bind to replace the handler with one carrying the current position. A null
	 * listener leaves any earlier handler in place.
	 */
	public void bind(final LoginTypeListener itemListener,final int position) {
		if (itemListener != null) {
			itemLayout.setOnClickListener(new SelectPhotoClickListener(this,itemListener,position));
		}
		
	}
}
