/*
 * Holds the three views of one follow-list row, looked up once at inflation and kept as the row
 * view's tag.
 */
package com.lanlalor.birdrv.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class AttentionViewHolder {
    final AttentionAdapter adapter;
    public TextView nickName;
    public SimpleDraweeView avatar;
    public TextView followButton;

    AttentionViewHolder(AttentionAdapter adapter) {
        this.adapter = adapter;
    }
}
