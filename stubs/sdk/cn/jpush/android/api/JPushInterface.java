// Stand-in for the JPush push SDK, which no registry serves: only the members the app calls.
// It keeps the alias and tags on the device (preferences file "jpush_standin") and answers every
// request with success (code 0) on the main thread. Pushes reach the app's receiver as broadcasts
// with the actions and extras below, the way the SDK would deliver them.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String PREFS = "jpush_standin";

	/** The stand-in has no push connection to open; it only opens the store of alias and tags. */
	public static void init(Context context) {
		prefs(context);
	}

	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		prefs(context).edit().putString("alias", alias).apply();
		answer(callback, alias, null);
	}

	/** A null alias or null tags leave the stored value as it is. */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (alias != null)
			editor.putString("alias", alias);
		if (tags != null)
			editor.putStringSet("tags", new HashSet<String>(tags));
		editor.apply();
		answer(callback, alias, tags);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void answer(final TagAliasCallback callback, final String alias,
			final Set<String> tags) {
		if (callback == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Every request reports code 0 with the tags that were passed, and the alias and
				// tags are not checked, unlike JPush, which can report a non-zero code.
				callback.gotResult(0, alias, tags);
			}
		});
	}
}
