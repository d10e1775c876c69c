/*
 * Handles taps on the avatar view in recommendation rows. The tapped row's user_id opens that
 * user's HisTravelActivity.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;

import java.util.HashMap;

class RvRecommendClickListener implements View.OnClickListener{
    final RvRecommendActivity activity;
  
    RvRecommendClickListener(RvRecommendActivity r) {
      activity = r;
    }
  @Override
  public void onClick(View paramView) {
      switch (paramView.getId()) {
        case R.id.msgHeard:
          // The view's tag must hold the row position as an Integer, and that row in mList must be
          // a HashMap whose user_id is a String; otherwise the casts throw.
          int position= (Integer) paramView.getTag();
          activity.startActivity(new Intent(activity, HisTravelActivity.class).putExtra("user_id", (String) ((HashMap) activity.mList.get(position)).get("user_id")));
         break;
         default:
           break;}
  }
}
