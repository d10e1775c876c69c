/*
 * Holds the image, title and subtitle views of one booking row, looked up once by id;
 * TravelBookingAdapter loads a resized picture into image.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

class PhotoItemHolder {
    public SimpleDraweeView image;

    public TextView title;
    public TextView subtitle;


    /**
     * An id missing from the layout leaves the matching field null.
     */
    public PhotoItemHolder(View container) {
        this.image = (SimpleDraweeView) container.findViewById(R.id.booking_image);
        this.title = (TextView) container.findViewById(R.id.booking_title);
        this.subtitle = (TextView) container.findViewById(R.id.booking_subtitle);
    }
}
