/*
 * Holds the title view of a section header, filled in by StickySectionAdapter.getHeaderView.
 */
package com.lanlalor.birdrv.adapter;

import android.widget.TextView;

class StickyHeaderHolder {
    final StickySectionAdapter parent;
    TextView title;

    StickyHeaderHolder(StickySectionAdapter parent) {
        this.parent = parent;
    }
}
