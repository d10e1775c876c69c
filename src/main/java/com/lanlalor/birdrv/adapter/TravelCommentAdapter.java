/*
 * Shows a RecyclerView of PraiseComment entries, each in a my_comment_item row held by a
 * TravelCommentHolder. onBindViewHolder fills the commenter's name, the comment time and text, the
 * travel title line and the avatar. The avatar falls back to a fixed resource image when no head
 * picture is set. The container's tag receives the position, so the listener from setClickListener
 * can look up the tapped entry. setItems stores the list, and a null list counts as empty.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.bean.PraiseComment;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;

public class TravelCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tagName = TravelCommentAdapter.class.getSimpleName();

    private ArrayList items;
    private Context context;
    private View.OnClickListener clickListener;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }

        // Unlike TimelineAdapter, this inflates with no parent, so the row root's layout_
        // attributes from XML are not applied.
        View v = View.inflate(parent.getContext(), R.layout.my_comment_item, null);
        TravelCommentHolder avh = new TravelCommentHolder(this, v);
        return avh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TravelCommentHolder ch = (TravelCommentHolder) holder;
        // The list must hold PraiseComment objects. A null element leaves the recycled row showing
        // its old data.
        PraiseComment data = (PraiseComment) items.get(i);

        if (data != null) {
            ch.nameView.setText(data.getNickName());
            // contentView receives the comment time and dateView the comment text. The view names
            // do not match the data placed in them.
            ch.contentView.setText(data.getCommentTime());
            ch.dateView.setText(data.getCommentText());
            // The option name is shown as the title of the commented travel note, after a fixed
            // prefix.
            ch.timeView.setText("评论了我的游记："+data.getOptionName());
            if (!StringUtil.isNull(data.getHeadPic())) {
                ch.avatarView.setImageURI(Uri.parse(data.getHeadPic()));
            } else {
                Uri imageUri = Uri.parse("res:///2130837691");
                ch.avatarView.setImageURI(imageUri);
            }
            // The position in the tag is how the shared clickListener identifies which comment was
            // tapped.
            ch.container.setTag(i);
            ch.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
