/*
 * Binds PraiseComment items to RecyclerView rows. onCreateViewHolder inflates item_like_note and
 * wraps it in a LikeViewHolder that looks up its views once, and onBindViewHolder fills them from
 * the item at that position. Data and the click listener arrive through setters, so both should be
 * set before the list is shown; setData does not notify the adapter itself.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.PraiseComment;

import java.util.ArrayList;

/**
 * RecyclerView adapter over PraiseComment items for the liked notes list; its fields hold the name,
 * description, note title and avatar URL.
 */
public class LikeNoteAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList data;
    private View.OnClickListener clickListener;
    private String tag = LikeNoteAdapter.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The context is taken from the first parent seen, since no constructor sets it.
        if (null == context) {
            context = viewGroup.getContext();
        }
        View v = View.inflate(viewGroup.getContext(), R.layout.item_like_note, null);
        return new LikeViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LikeViewHolder lh = (LikeViewHolder) viewHolder;

        PraiseComment driverInfo = (PraiseComment) data.get(i);
        if(null != driverInfo) {
            lh.nameText.setText(driverInfo.getNickName());
            // The comment time goes into the view held as descriptionText.
            lh.descriptionText.setText(driverInfo.getCommentTime());
            lh.praiseText.setText("赞了我的游记：" + driverInfo.getOptionName());

            if (!StringUtil.isNull(driverInfo.getHeadPic())) {
                lh.avatar.setImageURI(Uri.parse(driverInfo.getHeadPic()));
            } else {
                Uri uri = Uri.parse("res:///2130837691");
                lh.avatar.setImageURI(uri);
            }

            // The row position is stored as the container's tag, so the shared listener reads
            // getTag() to find the item.
            lh.container.setTag(i);
            lh.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(ArrayList data) {
        this.data = data;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
