/*
 * Forwards each avatar tap to TimelineAdapter.openHistory, which opens HisTravelActivity for the
 * user id stored in the tapped view's tag.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;

class TimelineUserClickListener implements View.OnClickListener {
    final TimelineAdapter owner;

    TimelineUserClickListener(TimelineAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        this.owner.openHistory(v);
    }
}
