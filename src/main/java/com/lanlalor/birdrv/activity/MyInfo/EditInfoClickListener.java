/*
 * Routes clicks on the edit-profile screen. Saving checks the email, then either posts the text
 * fields to the user-info API or, when a photo path is held, passes the upload to uploadFile
 * instead. Other buttons open the photo popup, start the camera or gallery, swap the sex text for
 * a two-option chooser and back, and open the birthday picker. The listener shares state with the
 * activity by reading and setting isChoosesex, photo and the form views directly.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.RegexUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

class EditInfoClickListener implements View.OnClickListener {

    final EditInfoActivity activity;

    EditInfoClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params;
        String url;
        String methodName;
        String encodedParams;

        RegexUtils regexUtils = new RegexUtils();
        String email;
        switch (v.getId()) {
            // The save button has no break, so it falls through and runs the same code as
            // right_text.
            case R.id.right_rl: // 保存

            case R.id.right_text:
                email = "";
                email = activity.email_edit.getText().toString();

                // An empty email is allowed. Only a non-empty one must pass checkEmail, or the
                // save stops with a toast.
                if (!TextUtils.isEmpty(email) && !regexUtils.checkEmail(email)) {
                    activity.showToast("邮箱格式不正确，请重新输入");
                    return;
                }

                // With no photo chosen, the form is posted straight away. Otherwise uploadFile
                // takes over, and the form fields are not posted from this listener.
                if (TextUtils.isEmpty(activity.photo)) {
                    // 请求服务器 修改用户资料
                    activity.showLoadDialog("正在修改个人信息...");
                    params = new HashMap<>();
                    params.put("nick_name", activity.nickname_edit.getText().toString());
                    params.put("electron_mail", activity.email_edit.getText().toString());
                    params.put("real_name", activity.realname_edit.getText().toString());
                    params.put("sex", activity.sex_text.getText().toString());
                    params.put("birthday", activity.birthday_text.getText().toString());
                    // filefile is sent empty because no image goes with this request.
                    params.put("filefile", "");
                    url = ApiUrls.editUserInfoUrl;
                    methodName = "EditUserinfo";
                    encodedParams = ApiResponseParser.encodeParamsWithUser(params);
                    activity.httpPost(url, methodName, encodedParams);
                } else {
                    activity.uploadFile(activity.photo);
                }
                break;
            case R.id.sex_text_rl:// 显示性别选择
                // isChoosesex keeps the chooser from being set up again while it is open. The man
                // and woman buttons clear it.
                if (!activity.isChoosesex) {
                    activity.isChoosesex = true;
                    activity.sex_edit_ll.setVisibility(View.VISIBLE);
                    activity.sex_text_rl.setVisibility(View.GONE);
                    // Any text other than 女 checks the man option, so an empty sex field opens
                    // with man selected.
                    if (activity.sex_text.getText().toString().equals("女")) {
                        activity.man_check_img.setChecked(false);
                        activity.woman_check_img.setChecked(true);
                    } else {
                        activity.man_check_img.setChecked(true);
                        activity.woman_check_img.setChecked(false);
                    }
                }

                break;
            case R.id.user_head_img:
            case R.id.user_head_rl:
                activity.takePhotoPopwindow.showAtLocation(activity.user_head_img, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.first:// 拍照
                activity.getImageFromCamera();
                activity.takePhotoPopwindow.dismiss();
                break;
            case R.id.second:// 相册
                // The picked image comes back to the activity tagged with request code 3.
                Intent intentPhoto = new Intent(Intent.ACTION_PICK, null);
                intentPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intentPhoto, 3);
                activity.takePhotoPopwindow.dismiss();
                break;
            case R.id.man_check_img:
                // Picking a side closes the chooser, shows the text row again and writes the
                // choice into sex_text, which the save step sends as sex.
                activity.isChoosesex = false;
                activity.man_check_img.setChecked(true);
                activity.woman_check_img.setChecked(false);
                activity.sex_edit_ll.setVisibility(View.GONE);
                activity.sex_text_rl.setVisibility(View.VISIBLE);
                activity.sex_text.setText("男");
                break;
            case R.id.woman_check_img:
                activity.isChoosesex = false;
                activity.man_check_img.setChecked(false);
                activity.woman_check_img.setChecked(true);
                activity.sex_edit_ll.setVisibility(View.GONE);
                activity.sex_text_rl.setVisibility(View.VISIBLE);
                activity.sex_text.setText("女");
                break;
            case R.id.birthday_text:
            case R.id.birthday_rl: // 出生日期
                activity.getDate(1);
                break;
            default:
                break;
        }

    }
}
