/*
 * Caches the views of one liked-note row for the RecyclerView, looked up once from the inflated
 * item view.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

class LikeViewHolder extends RecyclerView.ViewHolder {
    final LikeNoteAdapter adapter;
    public TextView nameText;
    public SimpleDraweeView avatar;
    public TextView descriptionText;
    public TextView praiseText;
    RelativeLayout container;

    /**
     * Each view is found by id in the given row view, so the ids must exist in item_like_note; a
     * missing one leaves that field null.
     */
    public LikeViewHolder(LikeNoteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameText = (TextView) view.findViewById(R.id.person_comment_name);
        avatar = (SimpleDraweeView) view.findViewById(R.id.person_comment_avatar);
        descriptionText = (TextView) view.findViewById(R.id.person_comment_description);
        // The praise text is held from the view with the person_comment_time id.
        praiseText = (TextView) view.findViewById(R.id.person_comment_time);
        container = (RelativeLayout) view.findViewById(R.id.persion_comment_container);
    }
}
