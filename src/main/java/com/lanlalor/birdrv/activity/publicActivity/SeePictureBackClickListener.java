/*
 * Closes SeePictureActivity when its back control is tapped, with no result code set here.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.view.View;

class SeePictureBackClickListener implements View.OnClickListener
{
    final SeePictureActivity activity;

    SeePictureBackClickListener(SeePictureActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) 
	{
		activity.finish();
	}
}
