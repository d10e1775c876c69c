/*
 * Handles clicks on the add-travel-note screen, reading and writing state fields of the owning
 * AddTravelNoteActivity directly. Several targets end title editing: they clear isEdit, disable
 * title_edit, show the edit_text button, check that the trimmed title is 2 to 50 characters, and
 * then save through editTravels. The edit_text target starts editing, the cover image opens a
 * photo popup, and the popup's two entries launch the camera or the gallery for a result. The
 * add-footprint button either saves a note that has no id yet or moves on to AddFootprintActivity.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.net.InputMethodUtil;

import java.io.File;

class AddTravelNoteClickListener implements View.OnClickListener {
	final AddTravelNoteActivity activity;
    /**
     * Holds the gallery intent from the last "second" click; it stays null until then.
     */
    Intent pickIntent;


    AddTravelNoteClickListener(AddTravelNoteActivity addTravelNoteActivity) {
		this.activity = addTravelNoteActivity;
		pickIntent = null;
	}

	@Override
	public void onClick(View view) {
		// The trimmed title is read once, before any branch changes the field's state, so the
		// length checks see that value; e.g. " ab " gives length 2 and passes.
		String title = activity.title_edit.getText().toString().trim();
		switch (view.getId()) {
		case R.id.rl:
			// Edit mode is left before validation, so a rejected title still ends with the field
			// disabled and a toast; the user taps edit_text again to correct it.
			if (activity.isEdit) {
				activity.isEdit = false;
				activity.title_edit.setEnabled(false);
				activity.edit_text.setVisibility(View.VISIBLE);
				// An empty title shows a toast and, like an out-of-range length, skips the
				// save.
				if (StringUtil.isNull(activity.title_edit.getText().toString().trim())) {
					activity.showToast("游记标题不能为空");
					break;
				} else {
					if (title.length() < 2 || title.length() > 50) {
						activity.showToast("游记标题为2-50个字");
						break;
					}
				}
				// A save happens only when the note already has an option id; without one, leaving
				// edit mode only validates the title.
				if (!StringUtil.isNull(activity.last_option_id)) {
					activity.editTravels(activity.last_option_id);
				}
			}
			break;
		case R.id.edit_text:
			// Enters edit mode: hides the edit button, enables the field, puts the cursor after
			// the last character and raises the keyboard.
			activity.isEdit = true;
			activity.edit_text.setVisibility(View.GONE);
			activity.title_edit.setEnabled(true);
			activity.title_edit.requestFocus();
			activity.title_edit.setSelection(activity.title_edit.getText().toString().length());
			InputMethodUtil.showSoftInput(activity.title_edit);
			break;
		case R.id.pic_img:
			if (activity.isEdit) {
				activity.isEdit = false;
				activity.title_edit.setEnabled(false);
				activity.edit_text.setVisibility(View.VISIBLE);
				if (StringUtil.isNull(activity.title_edit.getText().toString().trim())) {
					activity.showToast("游记标题不能为空");
					break;
				} else {
					if (title.length() < 2 || title.length() > 50) {
						activity.showToast("游记标题为2-50个字");
						break;
					}
				}
				if (!StringUtil.isNull(activity.last_option_id)) {
					activity.editTravels(activity.last_option_id);
				}
			}
			break;
		// Unlike the other targets, this one does not clear isEdit, and it validates only while
		// editing; outside edit mode the popup opens whatever the title holds.
		case R.id.edit_cover_img:
			activity.title_edit.setEnabled(false);
			activity.edit_text.setVisibility(View.VISIBLE);
			if (activity.isEdit) {
				if (StringUtil.isNull(activity.title_edit.getText().toString().trim())) {
					activity.showToast("游记标题不能为空");
					break;
				} else {
					if (title.length() < 2 || title.length() > 50) {
						activity.showToast("游记标题为2-50个字");
						break;
					}
				}
			}
			// An empty title or an invalid length exits through a break above, so the photo popup
			// does not open.
			activity.takePhotoPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.user_head_img:
			if (activity.isEdit) {
				activity.isEdit = false;
				activity.title_edit.setEnabled(false);
				activity.edit_text.setVisibility(View.VISIBLE);
				if (StringUtil.isNull(activity.title_edit.getText().toString().trim())) {
					activity.showToast("游记标题不能为空");
					break;
				} else {
					if (title.length() < 2 || title.length() > 50) {
						activity.showToast("游记标题为2-50个字");
						break;
					}
				}
				if (!StringUtil.isNull(activity.last_option_id)) {
					activity.editTravels(activity.last_option_id);
				}
			}
			break;
		case R.id.add_footprint_btn:

            // With no option id yet, the note is saved through editTravels with an empty id
            // instead of opening the footprint screen, and an empty title stops that save.
            if (StringUtil.isNull(activity.last_option_id)) {
                if (activity.isEdit) {
                    activity.isEdit = false;
                    activity.title_edit.setEnabled(false);
                    activity.edit_text.setVisibility(View.VISIBLE);
                }
                if (StringUtil.isNull(activity.title_edit.getText()
                        .toString().trim())) {
                    activity.showToast("游记标题不能为空");
                    break;
                }
                if (StringUtil.isNull(activity.title_edit.getText().toString())) {
                    activity.showToast("游记标题不能为空");
                    break;
                }
                activity.editTravels("");
            } else {
                // With an id, the footprint screen gets it and type "1", and this screen is
                // finished so back does not return to it.
                activity.startActivity(new Intent(activity, AddFootprintActivity.class)
                        .putExtra("option_id", activity.last_option_id)
                        .putExtra("type", "1"));
                activity.finish();
            }

			break;
		case R.id.first:
			// The file name embeds the current time in milliseconds, as in
			// "bird_<millis>_foot.jpg", so each capture gets its own file in imageFolder.
			String ids = String.valueOf(System.currentTimeMillis());
			String filename = "bird_" + ids + "_foot.jpg";
			// The full path is kept on the activity because EXTRA_OUTPUT makes the camera write to
			// this file instead of returning the image in the result.
			activity.imagePath = activity.imageFolder.getPath() + "/" + filename;
			File file = new File(activity.imageFolder, filename);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// Request code 2 marks a camera capture; the gallery pick below uses 3, and in both
			// cases the popup is dismissed after launching.
			activity.startActivityForResult(intent, 2);
			activity.takePhotoPopwindow.dismiss();
			break;
		case R.id.second:
			pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(pickIntent, 3);
			activity.takePhotoPopwindow.dismiss();
			break;
		}
	}
}
