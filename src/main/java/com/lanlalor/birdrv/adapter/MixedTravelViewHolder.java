/*
 * Constructor does all lookups once per inflated row, choosing the set by viewType; afterwards the
 * adapter reads the fields directly instead of calling findViewById again.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

/**
 * Caches row views for MixedTravelAdapter; which fields are filled depends on the view type.
 */
class MixedTravelViewHolder
{
    /**
     * coverImage through stepsView, plus summaryView, likesView and replyView, are set only for
     * view type 2.
     */
    public SimpleDraweeView coverImage;
    public TextView nameView;
    public TextView dateView;
    public TextView titleView;
    public TextView daysView;
    public TextView stepsView;
    
    private RelativeLayout likeLayout;
    private TextView badgeView;
    public TextView summaryView;
    private RelativeLayout commentLayout;
    private TextView commentBadgeView;
    
    /**
     * Package access, unlike the public text fields, so only classes in this package can read it.
     */
    TextView replyView;
    public TextView likesView;
    public SimpleDraweeView avatar;
    
    public MixedTravelViewHolder(View view, int viewType)
    {
        // For type 1 only the avatar is looked up, so every other field stays null and must not be
        // touched for those rows.
        if (viewType == 1)
        {
            // Each cast throws ClassCastException if the layout holds a different widget under
            // that id; an id missing from the layout gives null.
            avatar = (SimpleDraweeView) view.findViewById(R.id.home_item_img);
        }else if (viewType == 2){
        	avatar = (SimpleDraweeView) view.findViewById(R.id.home_item_img);
            nameView = (TextView) view.findViewById(R.id.travel_title_text);
            dateView = (TextView) view.findViewById(R.id.travel_date);
            daysView = (TextView) view.findViewById(R.id.daysView);
            stepsView = (TextView) view.findViewById(R.id.stepsView);
            titleView = (TextView) view.findViewById(R.id.titleView);
            
            likeLayout = (RelativeLayout) view.findViewById(R.id.likeLayout);
            
            badgeView = (TextView) view.findViewById(R.id.badgeView);
            summaryView = (TextView) view.findViewById(R.id.summaryView);
            
            commentLayout = (RelativeLayout) view.findViewById(R.id.commentLayout);
           
            commentBadgeView = (TextView) view.findViewById(R.id.commentBadgeView);
            replyView = (TextView) view.findViewById(R.id.replyView);
            likesView = (TextView) view.findViewById(R.id.likesView);
            coverImage = (SimpleDraweeView) view.findViewById(R.id.coverImage);
        }
    }
}
