package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.ComboInfo;

import java.util.ArrayList;

/**
 * List adapter over ComboInfo items; getCount() of 0 marks the system message row, and other
 * getters carry chat message fields.
 */
public class MessageAdapter extends BaseAdapter {
    private ArrayList messages;
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Held by reference; getView casts every element to ComboInfo.
     */
    public void setMessages(ArrayList data) {
        this.messages = data;
    }

    @Override
    public int getCount() {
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
            // The holder looks up its views once, in its constructor.
            convertView.setTag(new MessageViewHolder(this, convertView));
        }
        MessageViewHolder holder = (MessageViewHolder) convertView.getTag();
        // Every other count takes the chat branch below.
        if (((ComboInfo)messages.get(position)).getCount() == 0) {
            holder.avatar.setImageResource(R.drawable.system_msg_img);
            holder.title.setText("系统消息");
            // On the system row "0" hides the badge, while on chat rows "0" shows it, so the two
            // rules are opposite.
            if (((ComboInfo)messages.get(position)).getImageUrl().equals("0")) {
                holder.unreadBadge.setVisibility(View.GONE);
            } else {
                holder.unreadBadge.setVisibility(View.VISIBLE);
            }
            holder.content.setText(((ComboInfo)messages.get(position)).getCode());
            holder.time.setText(((ComboInfo)messages.get(position)).getSubtitle());
        } else {
            holder.title.setText(((ComboInfo)messages.get(position)).getValidity());
            // Price picks the content: "1" text, "2" image label, "3" voice label; any other value
            // leaves the recycled row's old content.
            if (((ComboInfo)messages.get(position)).getPrice().equals("1")) {
                holder.content.setText(((ComboInfo)messages.get(position)).getCode());
            } else if (((ComboInfo)messages.get(position)).getPrice().equals("2")) {
                holder.content.setText("[图片]");
            } else if (((ComboInfo)messages.get(position)).getPrice().equals("3")) {
                holder.content.setText("[语音]");
            }
            holder.time.setText(((ComboInfo)messages.get(position)).getSubtitle());
            if (((ComboInfo)messages.get(position)).getImageUrl().equals("0")) {
                holder.unreadBadge.setVisibility(View.VISIBLE);
            } else {
                holder.unreadBadge.setVisibility(View.GONE);
            }

            // An empty value falls back to a bundled resource, so a recycled row never keeps an
            // old avatar.
            if (!StringUtil.isNull(((ComboInfo)messages.get(position)).getOriginalPrice())) {
                holder.avatar.setImageURI(Uri.parse(((ComboInfo)messages.get(position)).getOriginalPrice()));
            } else {
                Uri uri = Uri.parse("res:///2130837691");
                holder.avatar.setImageURI(uri);
            }
        }
        // Applied on every bind so each preview stays on one line and ends in an ellipsis.
        holder.content.setSingleLine(true);
        holder.content.setEllipsize(TextUtils.TruncateAt.END);
        return convertView;
    }
}
