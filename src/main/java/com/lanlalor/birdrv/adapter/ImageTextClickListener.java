/*
 * Click handler for one album row. It passes the position fixed when the row was bound to the
 * listener's onPlatformSelected, so each rebind installs a new handler with the new position.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;

import com.lanlalor.birdrv.base.LoginTypeListener;

class ImageTextClickListener implements View.OnClickListener {
	final ImageTextViewHolder holder;
	final LoginTypeListener listener;
	final int position;

	ImageTextClickListener(ImageTextViewHolder holder,LoginTypeListener listener,int position) {
		this.holder = holder;
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listener.onPlatformSelected(position);
	}
}
