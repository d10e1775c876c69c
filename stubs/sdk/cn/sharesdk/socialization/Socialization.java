// Stand-in for ShareSDK's socialization Socialization (no registry serves ShareSDK); written from
// its caller CommentManager, with only what it uses.
package cn.sharesdk.socialization;

import android.content.Context;
import android.provider.Settings;

/**
 * The socialization component of an app: its context, app key and this device's key.
 */
public class Socialization {

	private final Context context;
	private final String appKey;

	public Socialization(Context context, String appKey) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext()
				: context;
		this.appKey = appKey;
	}

	public Context getContext() {
		return context;
	}

	public String getAppKey() {
		return appKey;
	}

	/** Identifies this device to the comment server (the Android id). */
	public String getDeviceKey() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
