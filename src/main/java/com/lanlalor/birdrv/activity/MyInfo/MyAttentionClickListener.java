/*
 * Handles taps in the followed-users list, where each view's tag holds its row index into the
 * activity's mapsList. The follow button stores that index on the activity, shows a loading dialog
 * and asks the activity to follow the row's attention_user_id. The avatar opens that user's travel
 * page, with the same id passed as user_id.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;

import java.util.HashMap;

class MyAttentionClickListener implements View.OnClickListener {
    final MyAttentionActivity activity;

    MyAttentionClickListener(MyAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_attention_btn:
                // The index is kept on the activity rather than locally; the tag must be an
                // Integer.
                activity.position = (Integer) v.getTag();
                activity.showLoadDialog("关注中...");
                HashMap map2 = (HashMap) activity.mapsList.get(activity.position);
                String attention_user_id = (String) map2.get("attention_user_id");
                activity.setAttentionUser(attention_user_id);
                break;
            case R.id.user_head_img:
                // Here the index stays local and the activity's position is left unchanged.
                int i = (Integer) v.getTag();
                HashMap map3 = (HashMap) activity.mapsList.get(i);
                attention_user_id = (String) map3.get("attention_user_id");
                activity.startActivity(new Intent(activity, HisTravelActivity.class).putExtra("user_id", attention_user_id));
                break;
            default:
                break;
        }
    }
}
