/*
 * Opens the activity details screen for a banner image on the camp page, passing the activity id
 * and detail URL of the matching ActivityInfo.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.activity.publicActivity.ActivisDetails;
import com.lanlalor.birdrv.bean.ActivityInfo;

import java.util.ArrayList;

class CampWebBannerClickListener implements View.OnClickListener {

	final CampWebActivity activity;
	final SimpleDraweeView imageView;
	final ArrayList list;

	CampWebBannerClickListener(CampWebActivity activity, SimpleDraweeView imageView, ArrayList list) {
		this.activity = activity;
		this.imageView = imageView; 
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
		
		 // The tag is read from the imageView given at construction, not from the clicked view v,
		 // and it must be an Integer index into list.
		 Integer tag = (Integer) imageView.getTag();
		 String jumpTo = ((ActivityInfo) list.get(tag)).getActivityId();
		 final String webpath = ((ActivityInfo) list.get(tag)).getDetailUrl();

		 Intent i = new Intent(activity, ActivisDetails.class);
		 i.putExtra("activity_id", jumpTo);
		 i.putExtra("detail_url", webpath);
		 activity.startActivity(i);

	}

}
