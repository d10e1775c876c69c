/*
 * Hides the submit_rl bar and the soft keyboard of TravelNotesDetailsActivity as soon as its
 * scroll view moves down.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.view.View;

import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.widget.ScrollViewListener;

class TravelNotesDetailsScrollViewListener implements ScrollViewListener {
	final TravelNotesDetailsActivity activity;


    TravelNotesDetailsScrollViewListener(TravelNotesDetailsActivity travelNotesDetailsActivity) {
		this.activity = travelNotesDetailsActivity;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// A growing vertical offset, e.g. oldt 100 to t 120, counts as scrolling down; scrolling
		// up leaves the bar as it is.
		if (t > oldt) {
			if (activity.submit_rl.getVisibility() == View.VISIBLE) {
				activity.submit_rl.setVisibility(View.GONE);
				InputMethodUtil.hideSoftInput(activity, activity.submit_rl);
			}
		}
	}
}
