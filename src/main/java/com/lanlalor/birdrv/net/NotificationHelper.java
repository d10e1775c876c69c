/*
 * Builds and posts notifications through one shared channel, which is created on first use on
 * Android 8 and later. ApkDownloader also uses newBuilder and manager for its progress
 * notification.
 */
package com.lanlalor.birdrv.net;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏消息
 */
public class NotificationHelper {
	private static final String CHANNEL_ID = "birdrv";

	/**
	 * 显示一条通知，点击后打开intent；同一id的通知会被替换
	 */
	public static void showNotification(Context context, String title, String text, Intent intent,
			int id) {
		// The notification id doubles as the PendingIntent request code, so each id keeps its own
		// intent. UPDATE_CURRENT replaces the extras of an existing intent, and IMMUTABLE stops
		// others from changing it.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = newBuilder(context).setContentTitle(title)
				.setContentText(text).setContentIntent(pendingIntent).setAutoCancel(true);
		manager(context).notify(id, builder.build());
	}

	public static void cancelNotification(Context context, int id) {
		manager(context).cancel(id);
	}

	/**
	 * 通知的构建器（Android 8起需要通知渠道）
	 */
	static NotificationCompat.Builder newBuilder(Context context) {
		// The lookup means the channel is created only once, not on every call.
		if (Build.VERSION.SDK_INT >= 26 && manager(context).getNotificationChannel(CHANNEL_ID) == null) {
			manager(context).createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
					NotificationManager.IMPORTANCE_DEFAULT));
		}
		// A default small icon is set here; callers may override it, as ApkDownloader does.
		return new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_notify_chat);
	}

	static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
