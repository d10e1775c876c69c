/*
 * Holds the title and icon of one city row, filled by StickySectionAdapter.getView after
 * inflation.
 */
package com.lanlalor.birdrv.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StickyItemHolder {
    final StickySectionAdapter parent;
    ImageView icon;
    TextView title;
    StickyItemHolder(StickySectionAdapter parent) {
        this.parent = parent;
    }
}
