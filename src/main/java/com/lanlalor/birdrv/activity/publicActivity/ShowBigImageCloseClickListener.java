/*
 * Closes the ShowBigImage screen when its close control is tapped; the tapped view is not checked,
 * so any view can carry this listener.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.view.View;

class ShowBigImageCloseClickListener implements View.OnClickListener
{
    final ShowBigImage activity;

    ShowBigImageCloseClickListener(ShowBigImage activity)
    {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
