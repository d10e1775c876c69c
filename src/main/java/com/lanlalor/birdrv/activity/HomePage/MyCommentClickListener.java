/*
 * Opens the travel-note detail for a tapped comment row on MyCommentActivity. The row index comes
 * from the view's tag.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.travelNotes.TravelNotesDetailsActivity;

class MyCommentClickListener implements View.OnClickListener {
    final MyCommentActivity activity;

    MyCommentClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                // The tag must be the row index stored as an Integer. It is unboxed when passed to
                // get, so a missing tag throws.
                Integer position = (Integer) v.getTag();
                // Started for a result with request code 0. The ids for the comment, the travel
                // note and the comment author all come from the same commentList entry.
                activity.startActivityForResult(new Intent(activity,
                        TravelNotesDetailsActivity.class)
                        .putExtra("biz_name", "app_user_comment")
                        .putExtra("biz_no",
                                activity.commentList.get(position).getId())
                        .putExtra("travels_id",
                                activity.commentList.get(position).getTravelsId())
                        .putExtra("type", "0")
                        .putExtra("biz_no",
                                activity.commentList.get(position).getId())
                        .putExtra("userId",
                                activity.commentList.get(position).getUserId()), 000);
                break;
        }
    }
}
