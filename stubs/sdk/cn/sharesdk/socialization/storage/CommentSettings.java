// Stand-in for ShareSDK's socialization CommentSettings (no registry serves ShareSDK); written from
// its caller CommentManager, with only what it uses.
package cn.sharesdk.socialization.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the comment component, kept in SharedPreferences. Getters return 0, false or null
 * for keys never put.
 */
public class CommentSettings {

	private static CommentSettings instance;
	private final SharedPreferences prefs;

	private CommentSettings(Context context) {
		prefs = context.getSharedPreferences("socialization_comment", Context.MODE_PRIVATE);
	}

	public static synchronized CommentSettings getInstance(Context context) {
		if (instance == null) {
			instance = new CommentSettings(context);
		}
		return instance;
	}

	public String getString(String key) {
		Object value = prefs.getAll().get(key);
		return value == null ? null : value.toString();
	}

	public long getLong(String key) {
		Object value = prefs.getAll().get(key);
		return value instanceof Number ? ((Number) value).longValue() : 0L;
	}

	public int getInt(String key) {
		Object value = prefs.getAll().get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String key) {
		Object value = prefs.getAll().get(key);
		return value instanceof Boolean && ((Boolean) value).booleanValue();
	}

	/** Stores a String, Integer, Long or Boolean under key; null removes it. */
	public void put(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, value.toString());
		}
		editor.apply();
	}
}
