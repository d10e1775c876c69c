/*
 * Shows a list of Comment objects, one comment_item row each, filling an ItemViewHolder with
 * avatar, nickname, text and time. The avatar is tagged with its row position and given the
 * listener from setClickListener, so one listener can tell which row was tapped by reading the
 * view's tag.
 */
package com.lanlalor.birdrv.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.Comment;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private String tag = CommentAdapter.class.getSimpleName();

    private ArrayList items;

    /**
     * Null until setClickListener runs; rows bound before then get a null listener and are not
     * updated when it is set later.
     */
    private View.OnClickListener clickListener;

    public CommentAdapter(ArrayList items) {
        this.items = items;
    }




    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // Always inflates a fresh row; the holder is never stored as the view tag
        if (0 == 0) {
            convertView = View.inflate(parent.getContext(), R.layout.comment_item, null);
            holder = new ItemViewHolder(this, convertView);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }


        // The head pic field holds the avatar URI. When it is missing, the default head drawable
        // is shown.
        if (!StringUtil.isNull(((Comment) items.get(position)).getHeadPic())) {
            holder.image.setImageURI(Uri.parse(((Comment) items.get(position)).getHeadPic()));
        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.community_head_default_man);
            holder.image.setImageURI(uri);
        }


        holder.title.setText(((Comment) items.get(position)).getNickName());
        holder.subtitle.setText(((Comment) items.get(position)).getCommentText());
        holder.count.setText(((Comment) items.get(position)).getCommentTime());

        // The position is stored as an Integer, so a listener reads it back with (Integer)
        // view.getTag(); for example, tapping the third row's avatar gives 2.
        holder.image.setTag(position);
        holder.image.setOnClickListener(clickListener);

        return convertView;
    }
}
