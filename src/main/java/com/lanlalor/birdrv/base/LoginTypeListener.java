/*
 * Callback interface that reports the chosen login platform as an int.
 */
package com.lanlalor.birdrv.base;

public interface LoginTypeListener {

	public void onPlatformSelected(int platform);
	
}
