/*
 * Holds the views of one campsite row, looked up once by id from the inflated layout, and makes
 * the rating bar display-only.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

public class CampViewHolder {


    public SimpleDraweeView image;


    public TextView name;


    public RatingBar ratingBar;


    /**
     * Bound to the view with id count; CampAdapter paints its background to show read state.
     */
    public TextView score;

    RelativeLayout container;

    public CampViewHolder(View container) {

        this.image = (SimpleDraweeView) container.findViewById(R.id.camp_image);
        this.name = (TextView) container.findViewById(R.id.camp_name);
        this.ratingBar = (RatingBar) container.findViewById(R.id.ratingBar);
        this.score = (TextView) container.findViewById(R.id.count);
        this.container = (RelativeLayout) container.findViewById(R.id.container);
        // Disabling the rating bar and clearing its focusability keeps it from taking touches or
        // focus, so taps reach the list row instead.
        this.ratingBar.setEnabled(false);
        this.ratingBar.setFocusable(false);
        this.ratingBar.setFocusableInTouchMode(false);
    }

}
