/*
 * Text watcher tied to one EditText that toggles the activity's delete_phone_btn after each edit;
 * the before and on-change callbacks are empty.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear button of the phone field only while the field has text.
 */
class ModifyMobileTextWatcher implements TextWatcher {
    /**
     * The field whose text is tested, fixed at construction; the check reads it rather than the
     * Editable passed in.
     */
    private EditText editText;
    final ModifyMobileActivity activity;

    ModifyMobileTextWatcher(ModifyMobileActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty text, even a single space, counts as content and shows the button.
        if (editText.getText().toString().length() > 0) {
            activity.delete_phone_btn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout, so the field does not shift when
            // it hides or reappears.
            activity.delete_phone_btn.setVisibility(View.INVISIBLE);
        }
    }
}
