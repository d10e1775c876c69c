/*
 * Handles the buttons of the add-content screen: taking a photo, closing, a placeholder add-friend
 * page, loading the latest footprint, and starting a travel note. Before opening the camera it
 * records the photo's full path in the screen's imagePath. The footprint and travel-note actions
 * require a positive login type and otherwise send the user to LoginActivity.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddTravelNoteActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ImageUtils2;

import java.io.File;

/**
 * 添加游记页点击事件处理
 */
class AddActivityClickListener implements OnClickListener
{
    final AddActivity activity;

    AddActivityClickListener(AddActivity addactivity)
    {
        activity = addactivity;
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.take_photo_text:
                // The name is built once and used for both imagePath and the File given to the
                // camera, so both point to the same file, shaped like bird_<millis>_foot.jpg.
                String fileName = "bird_" + System.currentTimeMillis() + "_foot.jpg";
                activity.imagePath = activity.imageFolder.getPath() + "/" + fileName;
                File temp = new File(activity.imageFolder, fileName);
                ImageUtils2.openCamera(activity, temp);
                break;
            case R.id.del_btn:
                activity.finish();
                break;
            case R.id.add_friend_text:
                // Add friend only opens StayTunedActivity titled 加朋友.
                activity.startActivity(new Intent(activity, StayTunedActivity.class).putExtra("title_name", "加朋友"));
                break;
            case R.id.recently_footprint_text:
                if (UserInfoStore.getInstance().getLoginType() > 0)
                {
                    // The loading dialog is shown before getLastTravelsID runs, and this screen
                    // stays open.
                    activity.showLoadDialog("加载中。。。");
                    activity.getLastTravelsID();
                    
                } else
                {
                    activity.showToast(R.string.not_logged_in);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    // Not logged in: this screen finishes after starting login, while the
                    // logged-in path keeps it open.
                    activity.finish();
                }
                break;
            case R.id.add_travel_note_text:
                if (UserInfoStore.getInstance().getLoginType() > 0)
                {
                    activity.startActivity(new Intent(activity, AddTravelNoteActivity.class));
                } else
                {
                    activity.showToast(R.string.not_logged_in);
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                }
                // Finishes in both outcomes, after either the note editor or the login screen was
                // started.
                activity.finish();
                break;
        }

    }
}
