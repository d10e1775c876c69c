package com.lanlalor.birdrv.activity.MyInfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlalor.birdrv.bean.PrivateLetter;
import com.lanlalor.birdrv.net.NotificationHelper;

class PrivateLetterReceiver extends BroadcastReceiver {

    final PersonalLetterActivity activity;

    PrivateLetterReceiver(PersonalLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only letters broadcast under this action are handled; any other action is ignored.
        if (intent.getAction().equals("send_private_letter")) {
            PrivateLetter msg = (PrivateLetter) intent.getSerializableExtra("msg");
            // A letter for a different conversation is dropped, so this list only ever shows
            // letters for the open contact.
            if (msg.getLinkUserId().equals(activity.link_user_id)) {
                NotificationHelper.cancelNotification(context, 5);
                // Every incoming letter is marked with letter id "2" before it is added to the
                // list.
                msg.setLetterId("2");
                activity.msgList.add(msg);
                // The adapter call is made after the add, at the new letter's index, so the letter is
                // already in the list when it is shown.
                activity.messageAdapter.notifyItemInserted(activity.msgList.size() - 1);
                activity.manager.scrollToPosition(activity.messageAdapter.getItemCount() - 1);
            }
        }
    }
}
