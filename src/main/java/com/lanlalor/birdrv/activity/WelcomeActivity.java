/*
 * Splash screen whose only work is one delayed post to WelcomeRedirectTask.
 */
package com.lanlalor.birdrv.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.lanlalor.birdrv.R;

/**
 * Launcher screen: shows the welcome layout, then WelcomeRedirectTask opens the guide or the main
 * screen and finishes this one.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weclome_layout);
		// The Handler binds to the main thread's looper, so the task runs there after 2000 ms;
		// nothing here removes the post if the screen closes first.
		new Handler().postDelayed(new WelcomeRedirectTask(this), 2000);
	}
}
