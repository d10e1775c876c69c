/*
 * Opens the praise, comment or system message page from the three entry rows of the message
 * screen.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;

class MyMsgClickListener implements View.OnClickListener {
    final MyMsgActivity activity;

    MyMsgClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_my_praise_rl:
                // The praise and comment pages are started for results with request codes 2 and 3,
                // which the activity's result handling must match. System messages need no result.
                activity.startActivityForResult(new Intent(activity,
                        MyPraiseActivity.class), 002);
                break;
            case R.id.item_comment_rl:
                activity.startActivityForResult(new Intent(activity,
                        MyCommentActivity.class), 003);
                break;
            case R.id.item_system_message_rl:
                activity.startActivity(new Intent(activity,
                        SystemMessageActivity.class));
                break;
        }
    }
}
