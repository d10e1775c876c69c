/*
 * Opens the page for a tapped conversation row, chosen by the message type stored at that row.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.MyInfo.PersonalLetterActivity;

class MyMsgItemClickListener implements AdapterView.OnItemClickListener {
    final  MyMsgActivity activity;

    MyMsgItemClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly with no header offset. Type 0 opens system messages; any
        // other type opens the private letter page with no user extra.
        if (activity.messageList.get(position).getType() == 0) {//系统消息
            activity.startActivity(new Intent(activity,
                    SystemMessageActivity.class));
        } else {
            activity.startActivity(new Intent(activity,
                    PersonalLetterActivity.class));
        }
    }
}
