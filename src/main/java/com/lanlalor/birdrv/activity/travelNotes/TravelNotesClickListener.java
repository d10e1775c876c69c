/*
 * Dispatches every click on the travel-note screen of TravelNotesActivity, covering navigation,
 * title editing, the collect/share and share-target popups, photo capture or pick, and note
 * deletion. Title edits are saved through editTravels only after the trimmed title passes the 2 to
 * 50 character check, with isEdit marking an edit in progress. TRAVEL_FROM_WHO drives the popups:
 * "1" leads to a delete confirmation, while other values call doCollect. Actions that need an
 * account check getLoginType() > 0 and otherwise open LoginActivity with request code 10 and a
 * custom transition.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.HisTravelActivity;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.InputMethodUtil;
import com.lanlalor.birdrv.net.PackageUtils;

import java.io.File;
import java.util.List;

class TravelNotesClickListener implements View.OnClickListener {
	final TravelNotesActivity activity;
    /**
     * Reused for the footprint and gallery intents; it is null until one of those clicks.
     */
    Intent intent;


    TravelNotesClickListener(TravelNotesActivity travelNotesActivity) {
		this.activity = travelNotesActivity;
		intent = null;
	}

	@Override
	public void onClick(View view) {
		// The installed-package list is fetched on every click, though only the two Wechat share
		// branches read it.
		List<PackageInfo> pinfo = PackageUtils.getInstalledPackages(activity);
		String title = activity.title_edit.getText().toString().trim();
		switch (view.getId()) {
		case R.id.back_rl:
		case R.id.back_btn:
			// Both back targets return result code 3 to the caller before finishing.
			activity.setResult(3);
			activity.finish();
			break;
		case R.id.rl:
			if (activity.isEdit) {
				activity.isEdit = false;
				activity.title_edit.setEnabled(false);
				// The header title is switched back to display mode before validation, so a
				// rejected title leaves the screen out of edit mode with a toast.
				activity.setTitle(false, activity.title_edit.getText().toString());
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
				activity.editTravels();
			}
			break;
		case R.id.title_rl:
			// Only for a note from "1" does leaving the title area restore the edit button and
			// display title. isEdit is cleared only on a successful save, so after a rejected
			// title it stays true and the next valid tap saves.
			activity.title_edit.setEnabled(false);
            if (activity.TRAVEL_FROM_WHO.equals("1")) {
				activity.edit_text.setVisibility(View.VISIBLE);
                activity.setTitle(false, activity.title_edit.getText().toString());
			}
			if (StringUtil.isNull(activity.title_edit.getText().toString().trim())) {
				activity.showToast("游记标题不能为空");
            } else if (title.length() < 2 || title.length() > 50) {
                activity.showToast("游记标题为2-50个字");
			} else {
				if (activity.isEdit) {
					activity.isEdit = false;
					activity.editTravels();
				}
			}
			break;
		case R.id.right_rl:
			// The label starts as TRAVEL_FROM_WHO. For "2" it becomes "2" when logged in with
			// isCollect "1", "3" for other non-empty isCollect values or when logged out, and
			// stays "2" when isCollect is empty.
			activity.collectSharePopwindow.setActionLabel(activity.TRAVEL_FROM_WHO);
			if (activity.TRAVEL_FROM_WHO.equals("2")) {
				if (UserInfoStore.getInstance().getLoginType() > 0) {
					if (!StringUtil.isNull(activity.travelBean.getIsCollect()))
						if (activity.travelBean.getIsCollect().equals("1")) {
							activity.collectSharePopwindow.setActionLabel("2");
						} else {
							activity.collectSharePopwindow.setActionLabel("3");
						}
				} else {
					activity.collectSharePopwindow.setActionLabel("3");
				}
			}
			activity.collectSharePopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.edit_text:
			// Enters edit mode: the title is shown as editable, the edit button hidden, the cursor
			// placed after the last character and the keyboard raised.
			activity.isEdit = true;
			activity.setTitle(true, activity.title_edit.getText().toString());
			activity.edit_text.setVisibility(View.GONE);
			activity.title_edit.setEnabled(true);
			activity.title_edit.requestFocus();
			activity.title_edit.setSelection(activity.title_edit.getText().toString().length());
			InputMethodUtil.showSoftInput(activity.title_edit);
			break;
		case R.id.pic_img:
			activity.title_edit.setEnabled(false);
			// A visible edit button means the field is not being edited, so only then is the title
			// validated and any pending edit saved.
			if (activity.edit_text.getVisibility() == View.VISIBLE) {
				if (StringUtil.isNull(activity.title_edit.getText().toString().trim())) {
					activity.showToast("游记标题不能为空");
                } else if (title.length() < 2 || title.length() > 50) {
                    activity.showToast("游记标题为2-50个字");
				} else {
					if (activity.isEdit) {
						activity.isEdit = false;
						activity.editTravels();
					}
				}
			}
			break;
		case R.id.edit_cover_img:
			// An empty title or an out-of-range length blocks the photo popup.
			if (StringUtil.isNull(activity.title_edit.getText().toString().trim())) {
				activity.showToast("游记标题不能为空");
				break;
            } else if (title.length() < 2 || title.length() > 50) {
                activity.showToast("游记标题为2-50个字");
                break;
			}
			// A pending edit is saved before the popup opens, and the title is then put back in
			// display mode.
			if (activity.isEdit) {
				activity.isEdit = false;
				activity.editTravels();
			}
			activity.title_edit.setEnabled(false);
            activity.setTitle(false, activity.title_edit.getText().toString());
			activity.edit_text.setVisibility(View.VISIBLE);
			activity.takePhotoPopwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.user_head_img:
            activity.startActivity(new Intent(activity, HisTravelActivity.class).putExtra("user_id", activity.travelBean.getUserId()));
			break;
		case R.id.right_rl1:
			// Type "3" and request code 1 set this footprint launch apart from the add screen's,
			// which passes type "1" and expects no result.
			intent = new Intent(activity, AddFootprintActivity.class);
			intent.putExtra("option_id", activity.option_id);
			intent.putExtra("type", "3");
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.option2:
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				// Package entries are scanned as strings for the Wechat package name; the first
				// match shares, records share_type "2", reports it through doShare and breaks out,
				// and the install toast shows only when the last entry is reached with no match.
				for (int i = 0; i < pinfo.size(); i++) {
					if (pinfo.get(i).toString().contains("com.tencent.mm")) {
						// Every share target links to h5_path plus shareSuffix and uses
						// app_logo.png from the app directory as its image.
						activity.shareUtils.share(true, Wechat.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false, "漫游之家", "我在“" + activity.travelBean.getOptionName() + "”和朋友一起狂欢、自主美食、露营体验…", null, activity.h5_path + ApiUrls.shareSuffix);
						activity.share_type = "2";
						activity.doShare(activity.option_id, activity.h5_path + ApiUrls.shareSuffix);
						break;
					}
					if (i == pinfo.size() - 1) {
						activity.showToast(R.string.hint_weichat_install);
					}
				}
				// The share popup closes whether or not the app was found.
				activity.sharePopupwindow.dismiss();
			} else {
				activity.showToast(R.string.hint_login);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10);
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.option4:
			if (UserInfoStore.getInstance().getLoginType() > 0) {
                // The QQ and Weibo shares skip the installed-app check.
                activity.shareUtils.share(true, QQ.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false, "漫游之家", "我在“" + activity.travelBean.getOptionName() + "”和朋友一起狂欢、自主美食、露营体验…", activity.h5_path + ApiUrls.shareSuffix, null);
				activity.sharePopupwindow.dismiss();
				// share_type codes per target are "1" Weibo, "2" Wechat friends, "3" QQ and "4"
				// Moments; doShare gets the option id and the share link.
				activity.share_type = "3";
				activity.doShare(activity.option_id, activity.h5_path + ApiUrls.shareSuffix);
			} else {
				activity.showToast(R.string.hint_login);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10);
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.option3:
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				for (int i = 0; i < pinfo.size(); i++) {
					if (pinfo.get(i).toString().contains("com.tencent.mm")) {
						activity.shareUtils.share(true, WechatMoments.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false, "我在“" + activity.travelBean.getOptionName() + "”和朋友一起狂欢、自主美食、露营体验…", "我在“" + activity.travelBean.getOptionName() + "”和朋友一起狂欢、自主美食、露营体验…", null, activity.h5_path + ApiUrls.shareSuffix);
						activity.share_type = "4";
						activity.doShare(activity.option_id, activity.h5_path + ApiUrls.shareSuffix);
						break;
					}
					if (i == pinfo.size() - 1) {
						activity.showToast(R.string.hint_weichat_install);
					}
				}
				activity.sharePopupwindow.dismiss();
			} else {
				activity.showToast(R.string.hint_login);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10);
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.option3_:
			if (UserInfoStore.getInstance().getLoginType() > 0) {
                // The Weibo text carries the link inside it as well as passing it separately.
                activity.shareUtils.share(true, SinaWeibo.NAME, BirdRvApplication.getInstance().getBirdRvDir() + "/app_logo.png", false, "漫游之家", "我在“" + activity.travelBean.getOptionName() + "”和朋友一起狂欢、自主美食、露营体验… " + activity.h5_path + ApiUrls.shareSuffix, activity.h5_path + ApiUrls.shareSuffix, null);
				activity.sharePopupwindow.dismiss();
				activity.share_type = "1";
				activity.doShare(activity.option_id, activity.h5_path + ApiUrls.shareSuffix);
			} else {
				activity.showToast(R.string.hint_login);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10);
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.message:
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				// For "1" the collect popup gives way to the cancelReservePopwindow, and its ok
				// click, handled at the end of this switch, deletes the note; other values call
				// doCollect.
				if (activity.TRAVEL_FROM_WHO.equals("1")) {
					activity.collectSharePopwindow.dismiss();
					activity.cancelReservePopwindow.setMessage(activity.TRAVEL_FROM_WHO);
					activity.cancelReservePopwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
					activity.collectSharePopwindow.dismiss();
					activity.doCollect();
				}
			} else {
				activity.collectSharePopwindow.dismiss();
				activity.showToast(R.string.hint_login);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10);
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.edit:
			if (UserInfoStore.getInstance().getLoginType() > 0) {
				activity.collectSharePopwindow.dismiss();
				// This popup entry opens the share-target popup, and also needs login.
				activity.sharePopupwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			} else {
				activity.collectSharePopwindow.dismiss();
				activity.showToast(R.string.hint_login);
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), 10);
				activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			}
			break;
		case R.id.first:
			// Same capture flow as the add screen: a time-stamped file name, the path kept in
			// imagePath for the camera's EXTRA_OUTPUT and request code 2, while the gallery pick
			// uses 3.
			String ids = String.valueOf(System.currentTimeMillis());
			String filename = "bird_" + ids + "_foot.jpg";
			activity.imagePath = activity.imageFolder.getPath() + "/" + filename;
			File file = new File(activity.imageFolder, filename);
			Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(file);
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.startActivityForResult(captureIntent, 2);
			activity.takePhotoPopwindow.dismiss();
			break;
		case R.id.second:
			intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, 3);
			activity.takePhotoPopwindow.dismiss();
			break;
		case R.id.ok:
			activity.cancelReservePopwindow.dismiss();
			// The loading dialog is shown before deleteTravels starts.
			activity.showLoadDialog("正在删除...");
			activity.deleteTravels();
			break;
		}
	}
}
