/*
 * One click handler, switched on view id, shared by MainActivity's bottom tabs and the update
 * dialog. Tab clicks move both the highlight and the pager. footNav3 opens AddActivity with a
 * slide-up transition, and footNav5 opens LoginActivity when loginType is negative. cancel_button,
 * the update button of UpdateDialog, starts the APK download.
 */
package com.lanlalor.birdrv.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.login.LoginActivity;
import com.lanlalor.birdrv.activity.publicActivity.AddActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApkDownloader;

class MainClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.footNav1:
			activity.setFootItemSelect(0);
			activity.main_viewpager.setCurrentItem(0);
			break;
		case R.id.footNav2:
			activity.setFootItemSelect(1);
			activity.main_viewpager.setCurrentItem(1);
			break;
		case R.id.footNav3:
			Intent intent = new Intent(activity, AddActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_up,
					R.anim.activity_hold);
			break;
		// The ids and the pages are out of step because footNav3 has no page: footNav4 maps to
		// page 2 and footNav5 to page 3.
		case R.id.footNav4:
			activity.setFootItemSelect(2);
			activity.main_viewpager.setCurrentItem(2);
			break;
		case R.id.footNav5:
			if (UserInfoStore.getInstance().getLoginType() < 0) {
				intent = new Intent(activity, LoginActivity.class)
						.putExtra("type", "1");// 从主界面进入登陆界面
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.activity_up,
						R.anim.activity_hold);
			} else {
				activity.setFootItemSelect(3);
				activity.main_viewpager.setCurrentItem(3);
			}
			break;
		case R.id.cancel_button:
			// Uses the download_url and versionDialog that MainActivity.httpPostBack set before it
			// showed the dialog.
			ApkDownloader downloader = new ApkDownloader(activity);
			downloader.setDownloadUrl(activity.download_url);
			downloader.startDownload(activity);
			activity.versionDialog.dismiss();
			break;
		default:
			break;
		}
	}
}
