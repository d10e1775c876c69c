/*
 * Keeps the five views of one message row, found once by id in the inflated item_message view and
 * reused while the row is recycled.
 */
package com.lanlalor.birdrv.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlalor.birdrv.R;

class MessageViewHolder {
    final MessageAdapter adapter;
    public TextView title;
    public TextView content;
    public TextView time;
    public TextView unreadBadge;
    public SimpleDraweeView avatar;

    MessageViewHolder(MessageAdapter adapter, View view) {
        this.adapter = adapter;
        title = (TextView) view.findViewById(R.id.msg_item_title);
        content = (TextView) view.findViewById(R.id.msg_item_content);
        time = (TextView) view.findViewById(R.id.msg_item_time);
        unreadBadge = (TextView) view.findViewById(R.id.unread_badge_);
        // The avatar is looked up under the person_comment_avatar id, the same id the liked-note
        // row uses.
        avatar = (SimpleDraweeView) view.findViewById(R.id.person_comment_avatar);
    }
}
