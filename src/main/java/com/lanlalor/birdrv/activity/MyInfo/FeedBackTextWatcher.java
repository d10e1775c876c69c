/*
 * Text watcher that writes the field's current character count into the activity's
 * feedback_number_text after each edit; the other two callbacks do nothing.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the number of characters typed into the feedback field.
 */
class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit with the whole text, so pasting five characters into an empty
        // field shows 5 and clearing it shows 0.
        activity.feedback_number_text.setText(String.valueOf(s.length()));
    }
}
