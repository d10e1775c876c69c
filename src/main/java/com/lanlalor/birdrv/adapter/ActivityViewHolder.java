/*
 * Caches the child views of one activity row so an adapter can bind data without repeated lookups;
 * the constructor resolves each view by id from the inflated row once and keeps the owning
 * adapter.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

public class ActivityViewHolder {
    final ActivisAdapter parent;
    public SimpleDraweeView image;
    public TextView title;
    public TextView subtitle;
    RelativeLayout container;
    public ImageView icon;
    public TextView count;
    TextView label;

    /**
     * The container parameter is the whole row, while the container field is the RelativeLayout
     * with id container inside it; an id missing from the layout leaves its field null.
     */
    public ActivityViewHolder(ActivisAdapter parent, View container) {
        this.parent = parent;
        this.image = (SimpleDraweeView) container.findViewById(R.id.image);
        this.title = (TextView) container.findViewById(R.id.title);
        this.subtitle = (TextView) container.findViewById(R.id.subtitle);
        this.container = (RelativeLayout) container.findViewById(R.id.container);
        this.icon = (ImageView) container.findViewById(R.id.icon);
        this.count = (TextView) container.findViewById(R.id.count);
        this.label = (TextView) container.findViewById(R.id.label);

    }
}
