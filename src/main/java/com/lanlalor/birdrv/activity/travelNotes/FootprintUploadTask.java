/*
 * On its own thread, gathers the user id, current time, option id, place text, cached coordinates
 * and trimmed note text into a map. It compresses each chosen photo into a new timestamped file in
 * the image folder and collects the new paths. It then inserts the record into the local data
 * store, starts the upload service and broadcasts ACTION_UP_FOOT_TO_SERVICE.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ImageUtils2;
import com.lanlalor.birdrv.service.UpLoadService;

import java.util.ArrayList;
import java.util.HashMap;

class FootprintUploadTask extends Thread {
	final AddFootprintActivity activity;
	FootprintUploadTask(AddFootprintActivity addfootprintActivity){
		this.activity = addfootprintActivity;
	}
	
	@Override
	public void run() {
		super.run();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("user_id", UserInfoStore.getInstance().getUserId());

		map.put("time", System.currentTimeMillis());

		map.put("option_id", activity.option_id);

		map.put("create_address", activity.loaction_text.getText().toString().trim());
		map.put("latitude", BirdRvApplication.getInstance().prefs.getString("latitude", ""));
		map.put("longitude", BirdRvApplication.getInstance().prefs.getString("lontitude", ""));

		map.put("travels_content",
				activity.footprint_edit.getText().toString().trim());
		if(activity.pathList != null && activity.pathList.size()>0){
			ArrayList list = new ArrayList();
			for(int i=0;i<activity.pathList.size();i++){
				// Index i keeps names distinct when several photos are compressed in the same
				// millisecond. The "list" key is added only when there is at least one photo.
				String fileName = activity.imageFolder.getPath() + "/"
						+ System.currentTimeMillis() + "_" + i + "_foot.jpg";
				ImageUtils2.compressImage((String) activity.pathList.get(i),
						fileName, 50);
				list.add(fileName);
			}
			if(list != null && list.size()>0)
				map.put("list", list);
		}

		BirdRvApplication.getInstance().getDataStore().insertTravelFootmark(map);
		activity.startService(new Intent(activity, UpLoadService.class));
		activity.sendBroadcast(new Intent(
				"ACTION_UP_FOOT_TO_SERVICE"));
	}
}
