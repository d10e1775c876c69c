/*
 * TextWatcher whose three callbacks are all empty, so attaching it to a field changes nothing
 * about typing; it only holds a reference to AddFootprintActivity.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher on the footprint text. The screen reads the text itself when posting
 * (FootprintClickListener, FootprintUploadTask), so no change needs handling here.
 */
class FootprintTextWatcher implements TextWatcher {
	final AddFootprintActivity activity;

	FootprintTextWatcher(AddFootprintActivity addfootprintActivity) {
		this.activity = addfootprintActivity;
	}

	/**
	 * Callbacks fire before, during and after each edit in that order; none of them reads or
	 * changes the text.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
