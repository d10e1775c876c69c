/*
 * Handles clicks on the change-password screen. Two buttons clear the old and new password fields.
 * Submit validates both passwords before calling modifyPwd. The checkbox switches the new password
 * between visible and hidden.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.lanlalor.birdrv.R;

/**
 * 修改密码
 */
class ModifyPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;
    ModifyPasswordClickListener(ModifyPasswordActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Both values are trimmed, so the length checks below ignore leading and trailing spaces.
        String oldEditPassword = activity.old_password_edit.getText().toString().trim();
        String newEidtPassword = activity.new_password_edit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.original_psw_btn:
                activity.old_password_edit.setText("");
                break;
            case R.id.new_psw_btn:
                activity.new_password_edit.setText("");
                break;
            case R.id.submit_btn:
                // The checks run in order, and the first failure shows its toast and returns. Both
                // passwords must be 6 to 16 characters inclusive: 5 is rejected, 16 is accepted.
                if (TextUtils.isEmpty(oldEditPassword)) {
                    activity.showToast("原密码不能为空，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(newEidtPassword)) {
                    activity.showToast("新密码不能为空，请重新输入");
                    return;
                }
                if (oldEditPassword.length() < 6 || oldEditPassword.length() > 16) {
                    activity.showToast("原密码长度不对，请重新输入");
                    return;
                }
                if (newEidtPassword.length() < 6 || newEidtPassword.length() > 16) {
                    activity.showToast("新密码长度不对，请重新输入");
                    return;
                }
                // The load dialog opens only after every check has passed, just before modifyPwd.
                activity.showLoadDialog("正在提交...");
                activity.modifyPwd();
                break;
            case R.id.display_password_chekbox:
                if(activity.display_password_chekbox.isChecked()){
                    // Only the new password field changes its input type; the old password stays
                    // masked. After each switch, the cursor is moved back to the end of the text.
                    activity.new_password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    activity.new_password_edit.setSelection(activity.new_password_edit.getText().toString().length());
                }else {
                    activity.new_password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    activity.new_password_edit.setSelection(activity.new_password_edit.getText().toString().length());
                }
                break;
        }
    }
}
