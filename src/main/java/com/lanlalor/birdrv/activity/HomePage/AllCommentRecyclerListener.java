/*
 * Clears the image of a list row when the AbsListView moves that row to its scrap heap for reuse,
 * so a recycled row does not keep holding the previous bitmap; rows without a tagged holder or
 * image are skipped.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;
import android.widget.AbsListView;

import com.lanlalor.birdrv.adapter.ItemViewHolder;

class AllCommentRecyclerListener implements
		android.widget.AbsListView.RecyclerListener {
	final AllCommentActivity activity;

	AllCommentRecyclerListener(AllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMovedToScrapHeap(View view) {
		ItemViewHolder holder = (ItemViewHolder) view.getTag();
		if (holder != null && holder.image != null) {
			((ItemViewHolder) view.getTag()).image.setImageBitmap(null);
		}

	}

}
