/*
 * Rolls an EditText back whenever its new text fails PackageUtils.isValidText. It does this by
 * keeping a snapshot of the last accepted text. The flag original and the field original_string
 * live on the activity. beforeTextChanged saves the snapshot, onTextChanged restores it on
 * rejection, and afterTextChanged turns snapshotting back on.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanlalor.birdrv.net.PackageUtils;

class EditInfoTextWatcher implements TextWatcher{
    private EditText editText;
    final EditInfoActivity activity;
    EditInfoTextWatcher(EditInfoActivity activity, EditText editText){
        this.activity = activity;
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The snapshot is taken only while original is true, so the nested change fired by the
        // restoring setText cannot overwrite it.
        if(activity.original){
            activity.original_string = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(!TextUtils.isEmpty(s.toString())){
            // Rejected input restores the text from before the change
            if(!PackageUtils.isValidText(s.toString())){
                // Clearing original before setText makes the nested beforeTextChanged skip the
                // snapshot. Without this, the rejected text would become the saved value.
                activity.original = false;
                editText.setText(activity.original_string);
                // The cursor goes to the end of the restored text. The call is skipped when there
                // is no text to place it in.
                if(!TextUtils.isEmpty(activity.original_string))
                    editText.setSelection(activity.original_string.length());
            }
        }else {
            activity.original = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every change, including the nested one caused by the restore, so the
        // next edit is snapshotted again.
        activity.original = true;
    }
}
