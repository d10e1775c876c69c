/*
 * Downloads an update package in the background and opens the system installer when it is done.
 * startDownload builds an ongoing notification with a 0–100 progress bar. It then runs
 * ApkDownloadTask on a new thread, handing it this object, the builder and the notification
 * manager. The task reports through handler, which runs install on success or shows a toast on
 * failure.
 */
package com.lanlalor.birdrv.net;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.io.File;

/**
 * 下载新版本安装包：通知栏显示进度，下载完成后打开安装界面。
 * ApkDownloadTask reports to handler: 2 下载完成, -1 下载失败.
 */
public class ApkDownloader {
	String url;
	String dir;
	final Handler handler;
	private final Activity activity;

	public ApkDownloader(Activity activity) {
		this.activity = activity;
		// Bound to the main looper, so results posted from the download thread run install and the
		// toast on the UI thread.
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 2) {
					install();
				} else if (msg.what == -1) {
					Toast.makeText(ApkDownloader.this.activity, "下载失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

	public void setDownloadUrl(String url) {
		this.url = url;
	}

	public void startDownload(Activity activity) {
		NotificationCompat.Builder builder = NotificationHelper.newBuilder(activity)
				.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载新版本")
				.setProgress(100, 0, false).setOngoing(true);
		new Thread(new ApkDownloadTask(this, builder, NotificationHelper.manager(activity))).start();
	}

	/**
	 * 打开最新下载的安装包（ApkDownloadTask把它存为dir下的bridrv_<时间>.apk）
	 */
	private void install() {
		File apk = null;
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				// Keeps the most recently modified match, so older downloads left in dir are
				// passed over. For example, files with lastModified 100 and 200 resolve to the
				// second.
				if (file.getName().startsWith("bridrv_")
						&& (apk == null || file.lastModified() > apk.lastModified()))
					apk = file;
			}
		}
		// A missing directory or no matching file means no installer is opened and nothing is
		// shown.
		if (apk == null)
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
