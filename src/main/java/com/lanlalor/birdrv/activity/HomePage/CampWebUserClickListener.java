/*
 * Opens a commenter's travel page from the camp page: the clicked view's tag is an Integer index
 * into the comment list, and that Comment's user id is sent as user_id.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.bean.Comment;

import java.util.ArrayList;

class CampWebUserClickListener implements View.OnClickListener {

	final CampWebActivity activity;
	final ArrayList list;

	CampWebUserClickListener(CampWebActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
		
		 Integer tag = (Integer) v.getTag();
		 String reply = ((Comment) list.get(tag)).getUserId();
		activity.startActivity( new Intent(activity,HisTravelActivity.class).putExtra("user_id", reply) );

	}

}
