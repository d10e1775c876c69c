/*
 * Forwards each tap to TimelineAdapter.openHistory, which opens HisTravelActivity for the user id
 * in the tapped view's tag.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;

class TimelineEntryClickListener implements View.OnClickListener {
    final TimelineAdapter owner;

    TimelineEntryClickListener(TimelineAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v)
    {
        this.owner.openHistory(v);
    }
}
