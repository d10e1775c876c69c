/*
 * Keeps the activity and limousine id given to its constructor; no methods are declared on it
 * here.
 */
package com.lanlalor.birdrv.bean;

import android.app.Activity;

/**
 * Object given to the RV detail page's JavaScript as "obj".
 */
public class WebToComment {
	private Activity activity;
	private String limousineId;

	public WebToComment(Activity activity, String limousineId) {
		this.activity = activity;
		this.limousineId = limousineId;
	}
}
