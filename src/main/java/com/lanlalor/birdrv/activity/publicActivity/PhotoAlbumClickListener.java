/*
 * Closes the album screen when its back area or addFriendBtn is clicked and ignores every other
 * id.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanlalor.birdrv.R;

class PhotoAlbumClickListener implements OnClickListener {
    final PhotoAlbumActivity activity;

    PhotoAlbumClickListener(PhotoAlbumActivity photoalbumactivity) {
        activity = photoalbumactivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            // No result is set before finishing.
            case R.id.back_rl:
            case R.id.addFriendBtn:
                activity.finish();
                break;
        }
    }
}
