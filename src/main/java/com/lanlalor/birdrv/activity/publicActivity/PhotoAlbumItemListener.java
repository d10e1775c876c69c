/*
 * Opens PhotoActivity for the album tapped in PhotoAlbumActivity, passing that album's pictures
 * and the current selection.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;

import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.bean.CommentList;

class PhotoAlbumItemListener implements LoginTypeListener {
    final PhotoAlbumActivity activity;

    PhotoAlbumItemListener(PhotoAlbumActivity photoalbumactivity) {
        activity = photoalbumactivity;
    }

    @Override
    public void onPlatformSelected(int position) {
        // An album with null or empty comments is ignored. Otherwise its comments list is sent as
        // the list extra.
        if (((CommentList) activity.photos.get(position)).getComments() != null
                && ((CommentList) activity.photos.get(position))
                .getComments().size() > 0) {
            Intent mIntent = new Intent(activity, PhotoActivity.class);
            mIntent.putExtra("list", ((CommentList) activity.photos.get(position))
                    .getComments());
            mIntent.putStringArrayListExtra("paths", activity.paths);
            // Started for a result under request code 51, with the current selection sent as
            // paths.
            activity.startActivityForResult(mIntent, 51);
        }
    }
}
