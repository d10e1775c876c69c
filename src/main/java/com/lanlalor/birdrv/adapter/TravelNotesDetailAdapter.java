/*
 * Binds a list of Comment reviews to travel_notes_detail_item rows, reusing a ClickableHolder
 * stored in each row's tag. Each row shows nickname, text and time. Its avatar carries the row
 * position as its tag, plus the listener from setOnClickListener, so one listener can tell which
 * avatar was tapped.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.Comment;

import java.util.ArrayList;

/**
 * Review rows. items stays null until setList is called and counts as empty until then, and the
 * click listener is shared by all rows.
 */
public class TravelNotesDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;

    private View.OnClickListener clickListener;

    public TravelNotesDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClickableHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.travel_notes_detail_item, null);
            holder = new ClickableHolder(this, convertView);
            convertView.setTag(holder);
        }
        // Both new and recycled rows take the holder from the tag, so setTag above must come
        // before this read.
        holder = (ClickableHolder) convertView.getTag();
        Comment entry = (Comment) this.items.get(position);


        holder.title.setText(entry.getNickName());
        holder.label.setText(entry.getCommentText());
        holder.count.setText(entry.getCommentTime());



        // The head pic field holds the avatar image URI. When it is missing, a bundled drawable is
        // shown.
        if (!StringUtil.isNull(entry.getHeadPic())) {
            holder.image.setImageURI(Uri.parse(entry.getHeadPic()));

        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.detail_insurance_normal);
            holder.image.setImageURI(uri);
        }
        // Stored as an Integer; tapping the avatar on the first row gives a tag of 0.
        holder.image.setTag(position);
        holder.image.setOnClickListener(clickListener);
        return convertView;
    }


    /**
     * Only rows bound after this call get the new listener, so it should be set before the list is
     * shown or followed by notifyDataSetChanged.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;

    }

    /**
     * Only swaps the reference; the list view redraws with the new list after
     * notifyDataSetChanged.
     */
    public void setList(ArrayList items) {
        this.items = items;
    }
}
