/*
 * Handles clicks on the private-letter chat screen: clearing the conversation through a confirm
 * popup, sending a text letter, picking an image to send and opening a tapped image full screen.
 * It reads the activity's msgList, type and input field, and calls back into delContacter and
 * sendPrivateLetter for the work itself.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.SeePictureActivity;
import com.lanlalor.birdrv.bean.TravelsPic;

import java.util.ArrayList;

/**
 * Click listener for the private letter screen.
 */
class PersonalLetterClickListener implements View.OnClickListener {

    final PersonalLetterActivity activity;

    PersonalLetterClickListener(PersonalLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.second_title_right_textview:
                //删除所有聊天记录
                if (activity.msgList.size() < 1) {
                    ToastUtils.showTextToast(activity, "没有数据不需要清空");
                } else {
                    // Sets the popup's type to "5" before showing it; its confirm button comes
                    // back here as ok.
                    activity.cancelReservePopwindow.setMessage("5");
                    activity.cancelReservePopwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                }

                break;
            case R.id.ok:
                //删除
                activity.cancelReservePopwindow.dismiss();
                activity.delContacter();
                break;
            case R.id.btnSend:
                // Text is only sent when the activity's type is "1". For any other type this
                // button does nothing.
                if (activity.type.equals("1")) {
                    if (StringUtil.isNull(activity.msgEdtiText.getText().toString().trim())) {
                        activity.showToast("发送内容不能为空");
                    } else {
                        //发送
                        activity.msgEdtiText.setEnabled(false);
                        activity.sendPrivateLetter(activity.type);
                    }

                }
                break;
            case R.id.message_type_btn:
                //发送图片
                Intent intentPhoto = new Intent(Intent.ACTION_PICK, null);
                intentPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The picked image comes back to the activity tagged with request code 3.
                activity.startActivityForResult(intentPhoto, 3);
                break;
            case R.id.photoView:
                //查看大图
                int postinon = (int) v.getTag();
                ArrayList<TravelsPic> bannerList = new ArrayList<>();
                TravelsPic b = new TravelsPic();
                b.filePath = activity.msgList.get(postinon).getLetterContent();
                bannerList.add(b);
                // The single picture goes to the viewer as a one-item list, with type "2".
                activity.startActivity(new Intent(activity, SeePictureActivity.class)
                        .putExtra("list", bannerList)
                        .putExtra("type", "2"));
                break;
            default:
                break;
        }
    }
}
