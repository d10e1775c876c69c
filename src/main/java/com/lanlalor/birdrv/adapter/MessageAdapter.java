/*
 * Shows the message contact list in a ListView. getView inflates item_message once per row, keeps
 * a MessageViewHolder as its tag, then fills it from the MessageContact at that position. A
 * contact of type 0 gets a fixed avatar and title, while every other type shows the contact's
 * nickname, avatar and a preview chosen by its letter type. setMessages supplies the list and
 * delItemsBylink_user_id edits that same list, so the caller must notify the adapter after either.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.MessageContact;

import java.util.ArrayList;

/**
 * List adapter over MessageContact items; type 0 marks the system message row, and type 1 rows
 * are letter contacts.
 */
public class MessageAdapter extends BaseAdapter {
    private ArrayList messages;
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Held by reference; getView casts every element to MessageContact.
     */
    public void setMessages(ArrayList data) {
        this.messages = data;
    }

    @Override
    public int getCount() {
        // Before setMessages is called the list is null and the adapter reports no rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_message, null);
            // The holder is created together with the row view, so a recycled view always carries
            // a holder of this type.
            convertView.setTag(new MessageViewHolder(this, convertView));
        }
        MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
        // Every other type takes the chat branch below.
        if (((MessageContact)messages.get(position)).getType() == 0) {
            holder.avatar.setImageResource(R.drawable.system_msg_img);
            holder.title.setText("系统消息");
            // getIsRead must not be null here, since equals is called on it.
            if (((MessageContact)messages.get(position)).getIsRead().equals("0")) {
                holder.unreadBadge.setVisibility(View.GONE);
            } else {
                holder.unreadBadge.setVisibility(View.VISIBLE);
            }
            holder.content.setText(((MessageContact)messages.get(position)).getLastMsg());
            holder.time.setText(((MessageContact)messages.get(position)).getLastMsgTime());
        } else {
            holder.title.setText(((MessageContact)messages.get(position)).getNickName());
            // The letter type picks the content: "1" text, "2" image label, "3" voice label; any other value
            // leaves the recycled row's old content.
            if (((MessageContact)messages.get(position)).getLetterType().equals("1")) {
                holder.content.setText(((MessageContact)messages.get(position)).getLastMsg());
            } else if (((MessageContact)messages.get(position)).getLetterType().equals("2")) {
                holder.content.setText("[图片]");
            } else if (((MessageContact)messages.get(position)).getLetterType().equals("3")) {
                holder.content.setText("[语音]");
            }
            holder.time.setText(((MessageContact)messages.get(position)).getLastMsgTime());
            if (((MessageContact)messages.get(position)).getIsRead().equals("0")) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
            } else {
                holder.unreadBadge.setVisibility(View.GONE);
            }

            if (!StringUtil.isNull(((MessageContact)messages.get(position)).getHeadPic())) {
                holder.avatar.setImageURI(Uri.parse(((MessageContact)messages.get(position)).getHeadPic()));
            } else {
                Uri uri = Uri.parse("res:///2130837691");
                holder.avatar.setImageURI(uri);
            }
        }
        // Applied on every bind, so long previews stay on one line ending in an ellipsis whatever
        // the row held before.
        holder.content.setSingleLine(true);
        holder.content.setEllipsize(TextUtils.TruncateAt.END);
        return convertView;
    }

    /**
     * Removes the rows of the contact with this link user id from the list held by reference.
     */
    public void delItemsBylink_user_id(String link_user_id) {
        // Walking from the end keeps the indices of elements not yet checked unchanged when one is
        // removed. With ids A, B, A, removing A deletes index 2 and then index 0, leaving B. Any
        // number of matching rows is removed, and a null argument throws at equals.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (link_user_id.equals(((MessageContact) messages.get(i)).getLinkUserId())) {
                messages.remove(i);
            }
        }
    }
}
