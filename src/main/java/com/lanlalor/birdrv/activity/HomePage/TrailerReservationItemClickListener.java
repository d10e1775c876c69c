/*
 * Opens StoryDetailsActivity for a tapped gallery item. It passes story_id and link_url from that
 * row of the list given at construction, plus the screen's option_name.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;

import com.lanlalor.birdrv.widget.AdGalleryClickCallback;

import java.util.ArrayList;
import java.util.HashMap;

class TrailerReservationItemClickListener implements AdGalleryClickCallback{
    final TrailerReservationListActivity activity;
  
    TrailerReservationItemClickListener(TrailerReservationListActivity t,ArrayList list) {
      activity = t;
      this.list = list;
    }
    
    /**
     * This reference is set once in the constructor; a different list assigned elsewhere later is
     * not picked up.
     */
    final ArrayList list;

  @Override
  public void onItemClick(int position) {
    // A null or empty list ignores the tap. The position itself is not range-checked.
    if ((list == null) || (list.size() <= 0))
      return;
      Intent intent=new Intent(activity, StoryDetailsActivity.class);
      // Each row must be a HashMap with story_id and link_url entries, or toString on a missing
      // value throws NullPointerException.
      intent.putExtra("id", ((HashMap) list.get(position)).get("story_id").toString());
      intent.putExtra("link_url", ((HashMap) list.get(position)).get("link_url").toString());
      intent.putExtra("option_name", activity.option_name);
      activity.startActivity(intent);
  }
}
