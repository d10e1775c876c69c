/*
 * Handles clicks on the add-footprint screen by view id, reading and writing the activity's fields
 * directly. It publishes the note and switches the place line between a read-only label and an
 * editable field through the shared isEdit flag. It also starts the camera or the album picker
 * from the photo popup and dismisses that popup.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.publicActivity.PhotoAlbumActivity;
import com.lanlalor.birdrv.net.ImageUtils2;
import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.service.LocationService;

import java.io.File;

class FootprintClickListener implements View.OnClickListener {
	final AddFootprintActivity activity;
	Intent intent;

	FootprintClickListener(AddFootprintActivity addfootprintActivity) {
		this.activity = addfootprintActivity;
		this.intent = null;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right_rl:
			// Publishing needs at least one photo path or non-empty note text. While the place is
			// still being edited, publishing is refused until the edit is confirmed.
			if (activity.pathList != null && activity.pathList.size() > 0 || !StringUtil.isNull(activity.footprint_edit.getText().toString())) {
				if (activity.isEdit) {
					activity.showToast("请先确认发表地址");
				} else {
					activity.addFootmark();
				}
			} else {
				activity.showToast("最少要发表一张图片或者发表一段足迹");
			}
			break;
		case R.id.refresh_img:
			// In edit mode this button acts as confirm: an empty field falls back to the "未知地点"
			// unknown-place label. Then the label, edit icon and refresh icon come back and the
			// field is disabled and hidden.
			if(activity.isEdit){
				activity.isEdit = false;
				if(StringUtil.isNull(activity.loaction_edit.getText().toString())){
					activity.loaction_text.setText("未知地点");
				}else{
					activity.loaction_text.setText(activity.loaction_edit.getText().toString());;
				}
				activity.loaction_edit.setEnabled(false);
				activity.loaction_edit.setVisibility(View.GONE);
				activity.loaction_text.setVisibility(View.VISIBLE);
				activity.edit_img.setVisibility(View.VISIBLE);
				activity.refresh_img.setImageResource(R.drawable.refresh_img);
			}else{
				
				// Outside edit mode it starts the location service and shows the address cached in
				// preferences under "address", or the unknown-place label when none is stored.
				activity.startService(new Intent(activity, LocationService.class));
				activity.loaction_text.setText(BirdRvApplication.getInstance().prefs.getString(
						"address", "未知地点"));
			}
			break;
		case R.id.edit_img:
			activity.isEdit = true;
			activity.loaction_text.setVisibility(View.GONE);
			activity.loaction_edit.setVisibility(View.VISIBLE);
			// The unknown-place placeholder is not copied into the field, so editing starts from
			// blank in that case.
			if(activity.loaction_text.getText().toString().equals("未知地点"))
				activity.loaction_edit.setText("");
				else
				activity.loaction_edit.setText(activity.loaction_text.getText().toString());
			activity.loaction_edit.setEnabled(true);
			activity.loaction_edit.requestFocus();
			activity.loaction_edit.setSelection(activity.loaction_edit.getText().toString().length());
			activity.edit_img.setVisibility(View.GONE);
			activity.refresh_img.setImageResource(R.drawable.cross_img);
			InputMethodUtil.showSoftInput(activity.loaction_edit);
			break;
		case R.id.first:
			// The millisecond timestamp keeps each shot's name distinct, and the full path is
			// recorded on the activity before the camera opens.
			String fileName = "bird_" + System.currentTimeMillis()
					+ "_foot.jpg";
			activity.imagePath = activity.imageFolder.getPath() + "/"+ fileName;
			File file = new File(activity.imageFolder, fileName);
			ImageUtils2.openCamera(activity, file);
			activity.takePhotoPopwindow.dismiss();
			break;
		case R.id.second:
			Intent intent = new Intent(activity, PhotoAlbumActivity.class);
			// The current path list goes along as the "paths" extra, and the album's result
			// returns under request code 51.
			intent.putStringArrayListExtra("paths", activity.pathList);
			activity.startActivityForResult(intent, 51);
			activity.takePhotoPopwindow.dismiss();
			break;
		}
	}
}
