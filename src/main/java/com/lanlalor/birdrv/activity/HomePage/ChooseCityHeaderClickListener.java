/*
 * Receives taps on the city list's sticky headers; the handler body is empty, so tapping a header
 * has no effect.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 选择城市
 *
 */
class ChooseCityHeaderClickListener implements StickyListHeadersListView.OnHeaderClickListener{
	final ChooseCityActivity activity;

	ChooseCityHeaderClickListener(ChooseCityActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
	}
}
