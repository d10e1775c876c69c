/*
 * Toggles the selection of one photo cell, keyed by the position captured at bind time, and keeps
 * the tick icon in step. It reads the selection list and context through the holder's adapter and
 * caps selection at nine photos.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.Toast;

import com.lanlalor.birdrv.base.LoginTypeListener;

class SelectPhotoClickListener implements View.OnClickListener {
	final SelectablePhotoViewHolder holder;
	final LoginTypeListener listener;
	final int position;

	SelectPhotoClickListener(SelectablePhotoViewHolder holder,LoginTypeListener listener,int position) {
		this.holder = holder;
		this.listener = listener;
		this.position = position;
	}

	/***
	 * 点击事件
	 ***/
	@Override
	public void onClick(View v) {
		// A null selection list means clicks are ignored entirely.
		if (holder.adapter.selectedPhotos != null) {
			// A hidden icon means the cell is not yet selected. It is added only while fewer than
			// nine photos are selected; at 9 a toast is shown and nothing changes.
			if (holder.checkIcon.getVisibility() == View.GONE) {
				if (holder.adapter.selectedPhotos.size() < 9) {
					listener.onPlatformSelected(position);
					holder.checkIcon.setVisibility(View.VISIBLE);
				} else
					Toast.makeText(holder.adapter.context, "只能选择9张！", Toast.LENGTH_SHORT).show();
			} else {
				// Deselecting is never capped. The listener gets the same position call as on
				// select, so it has to tell the two apart itself.
				listener.onPlatformSelected(position);
				holder.checkIcon.setVisibility(View.GONE);
			}
		}
	}
}
