/*
 * Handles clicks inside MyFansActivity's fans list. Each clickable view carries its row index as
 * an Integer tag, which picks that fan's map out of mapsList. The avatar opens HisTravelActivity
 * for the fan's attention_user_id, and the add button asks to follow that user.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;
import com.lanlalor.birdrv.R;

import java.util.HashMap;

class FansClickListener implements View.OnClickListener {
    final MyFansActivity activity;

    FansClickListener(MyFansActivity myFansActivity) {
        this.activity = myFansActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_head_img:
                int intValue = (Integer) view.getTag();
                this.activity.startActivity(new Intent(this.activity, HisTravelActivity.class).putExtra("user_id", (String) ((HashMap) this.activity.mapsList.get(intValue)).get("attention_user_id")));
                return;
            case R.id.add_attention_btn:
                // The row is stored on the activity before the request, where the activity's code
                // can read it afterwards.
                this.activity.position = (Integer) view.getTag();
                this.activity.setAttentionUser((String) ((HashMap) this.activity.mapsList.get(this.activity.position)).get("attention_user_id"));
                return;
            default:
                return;
        }
    }
}
