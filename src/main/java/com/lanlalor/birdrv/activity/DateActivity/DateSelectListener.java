/*
 * Callback that receives one date string whose selection should flip.
 */
package com.lanlalor.birdrv.activity.DateActivity;

public interface DateSelectListener {
	public void toggleDate(String dateStr);
}
