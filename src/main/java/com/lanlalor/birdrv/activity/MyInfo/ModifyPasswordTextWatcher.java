/*
 * Shows a password field's clear button only while that field contains text. The view passed in
 * says which field this watcher serves, so one class covers both fields. INVISIBLE is used rather
 * than GONE, so the button keeps its layout space.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lanlalor.birdrv.R;

class ModifyPasswordTextWatcher implements TextWatcher{
    private View view;
    final ModifyPasswordActivity activity;
    public ModifyPasswordTextWatcher(ModifyPasswordActivity activity, View v) {
        this.activity = activity;
        this.view = v;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        switch (view.getId()){
            case R.id.old_password_edit:
                // This reads the activity's field rather than s. The two agree when the watcher is
                // attached to the field matching its view id.
                if(activity.old_password_edit.getText().toString().length() > 0){
                    activity.original_psw_btn.setVisibility(View.VISIBLE);
                }else{
                    activity.original_psw_btn.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.new_password_edit:
                if(activity.new_password_edit.getText().toString().length() > 0){
                    activity.new_psw_btn.setVisibility(View.VISIBLE);
                }else{
                    activity.new_psw_btn.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
