/*
 * Keeps the views of one comment row for CommentAdapter, looked up once by id; image gets the
 * avatar, subtitle the comment text and count the comment time.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

public class ItemViewHolder {
    final CommentAdapter parent;
    public TextView title;
    public SimpleDraweeView image;
    public TextView subtitle;
    public TextView count;

    public ItemViewHolder(CommentAdapter parent, View container) {
        this.parent = parent;
        this.title = (TextView) container.findViewById(R.id.comment_title);
        // CommentAdapter tags this image with its row position.
        this.image = (SimpleDraweeView) container.findViewById(R.id.comment_image);
        this.subtitle = (TextView) container.findViewById(R.id.comment_content);
        this.count = (TextView) container.findViewById(R.id.comment_score);

    }
}
