/*
 * Binds a list of HashMap rows to follow-list items for a ListView. getView inflates a row once,
 * caches its views in an AttentionViewHolder kept as the row's tag, and on reuse reads that holder
 * back. Each bind fills the nickname, avatar and follow-button label from string keys of the row's
 * map. It also tags the avatar and the button with the row position, so that one shared click
 * listener, set through setItemClickListener, can tell which row was tapped. The list is held by
 * reference, so changes to it show only after the caller notifies the adapter.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AttentionAdapter extends BaseAdapter {
    private ArrayList data;
    private Context context;
    private View.OnClickListener clickListener;

    public AttentionAdapter(Context context, ArrayList data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionViewHolder holder = null;
        if (convertView == null) {
            holder = new AttentionViewHolder(this);
            // Inflating with a null parent ignores the root's layout params from XML.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_attention_item, null);
            holder.nickName = (TextView) convertView.findViewById(R.id.attention_item_nickname);
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.user_head_img);
            holder.followButton = (TextView) convertView.findViewById(R.id.add_attention_btn);
            convertView.setTag(holder);
        } else {
            holder = (AttentionViewHolder) convertView.getTag();
            // reset the recycled avatar
            holder.avatar.setImageResource(R.drawable.head_placeholder);
        }
        // A null element skips binding, so a recycled row keeps the previous item's text.
        HashMap data = (HashMap) this.data.get(position);
        if (data != null) {
            holder.nickName.setText((CharSequence) data.get("nick_name"));

            if (!StringUtil.isNull((String) data.get("head_pic")) ) {
                holder.avatar.setImageURI(Uri.parse((String) data.get("head_pic")));
            } else {
                Uri uri = Uri.parse("res:///2130837691");
                holder.avatar.setImageURI(uri);
            }

            holder.avatar.setTag(position);
            // The listener is read at bind time, so one set after rows are shown reaches them only
            // when they are rebound.
            holder.avatar.setOnClickListener(clickListener);
            holder.followButton.setTag(position);
            holder.followButton.setOnClickListener(clickListener);

            String attentionState = (String) data.get("attention_state");
            // "0" shows the first label; any other value, and a null or empty state, shows the
            // second.
            if(!TextUtils.isEmpty(attentionState)) {
                if(attentionState.equals("0"))
                    holder.followButton.setText("加关注");
                else
                    holder.followButton.setText("已关注");
            }
            else {
                holder.followButton.setText("已关注");
            }
        }
        return convertView;
    }

    public void setItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
