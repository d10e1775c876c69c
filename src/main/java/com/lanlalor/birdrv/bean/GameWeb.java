/*
 * Keeps an Activity and an activity id, set once by the constructor; it declares no methods or
 * accessors.
 */
package com.lanlalor.birdrv.bean;

import android.app.Activity;

/**
 * Object given to the activity detail page's JavaScript as "obj".
 */
public class GameWeb {
	private Activity activity;
	private String activityId;

	public GameWeb(Activity activity, String activityId) {
		this.activity = activity;
		this.activityId = activityId;
	}
}
