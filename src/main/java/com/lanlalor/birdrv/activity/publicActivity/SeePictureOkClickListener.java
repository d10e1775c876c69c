/*
 * Closes SeePictureActivity with result code 2 when its confirm control is tapped, so the caller's
 * onActivityResult can act on it.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.view.View;

class SeePictureOkClickListener implements View.OnClickListener
{
    final SeePictureActivity activity;

    SeePictureOkClickListener(SeePictureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(2);
        activity.finish();
    }
}
