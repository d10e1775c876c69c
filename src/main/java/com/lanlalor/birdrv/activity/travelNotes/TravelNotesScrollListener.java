/*
 * Fades the title bar background of TravelNotesActivity in as the travel notes list scrolls past
 * its first row, storing the current alpha on the activity.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.view.View;
import android.widget.AbsListView;

class TravelNotesScrollListener implements AbsListView.OnScrollListener {
	final TravelNotesActivity activity;


    TravelNotesScrollListener(TravelNotesActivity travelNotesActivity) {
		this.activity = travelNotesActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView st, int firstItem, int visibleItem, int dd) {
		if (firstItem == 0) {
			View firstVisibleItemView = activity.travel_notes_list.getChildAt(0);
			if (firstVisibleItemView != null) {
				// The first child's offset above the list top, divided by its height, sets alpha;
				// e.g. 100 of 400 pixels gives 100/400*255 = 63.75, truncated to 63.
				int top = -firstVisibleItemView.getTop();
                int hight = firstVisibleItemView.getHeight();
                // An offset outside 0 to the height leaves alpha as it was.
                if (top <= hight && top >= 0) {
                    activity.alpha = (int) ((float) top / hight * 255);
                    activity.title_rl.getBackground().setAlpha(activity.alpha);
                    activity.title_rl.invalidate();
                    return;
                }
			}
		} else if (firstItem > 0) {
			// Once the first row is off screen the bar is fully opaque.
			activity.alpha = 255;
			activity.title_rl.getBackground().setAlpha(activity.alpha);
		} else {
            activity.alpha = 0;
			activity.title_rl.getBackground().setAlpha(activity.alpha);
		}
	}
}
