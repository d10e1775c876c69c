/*
 * Opens the right screen when a row in the message list is tapped, using the tapped message's type
 * to choose the screen and a request code.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlalor.birdrv.activity.MyInfo.PersonalLetterActivity;

class MyMsgItemClickListener2 implements
		android.widget.AdapterView.OnItemClickListener {
	final MyMsgActivity activity;

	MyMsgItemClickListener2(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// Type 0 is a system message and any other value is a chat, so unknown types also open the
		// chat screen.
		int type = activity.messageList.get(position).getType();
		switch (type) {
		case 0: // 系统
			// The tapped index is stored on the activity before launching, so it is there when
			// result code 6 comes back.
			activity.READ_SYSTEMMESSAGE_INDEX = position;
			intent = new Intent(activity, SystemMessageActivity.class);
			activity.startActivityForResult(intent, 6);
			break;
		default: // 聊天
			intent = new Intent(activity, PersonalLetterActivity.class);
			// The chat screen is told which user the conversation is with.
			intent.putExtra("link_user_id",
					activity.messageList.get(position).getLinkUserId());
			activity.startActivityForResult(intent, 5);
			break;
		}

	}
}
