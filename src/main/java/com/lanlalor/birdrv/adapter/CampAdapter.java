/*
 * Binds a list of Campsite objects to detail_contributor_item rows, reusing each row's
 * CampViewHolder through the view tag; on every bind, the editable flag set through setEditable
 * decides whether the row's container is shown.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.Campsite;

import java.util.ArrayList;

/**
 * Adapter over Campsite rows. items must be non-null because getCount calls size() directly.
 */
public class CampAdapter  extends BaseAdapter {

    private Context context;
    private ArrayList items;
    private boolean editable=false;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public CampAdapter(Context context,ArrayList item) {
        this.items =item;
        this.context=context;

    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public Campsite getItemAt(int position) {
        return (Campsite) this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled convertView already carries its holder in the tag, so only new rows pay for
     * inflation and lookups; both paths then read the holder back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CampViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context,  R.layout.detail_contributor_item, null);
            holder = new CampViewHolder(convertView);

            convertView.setTag(holder);
        }
        holder = (CampViewHolder) convertView.getTag();
        // Visibility is set in both branches because a recycled row may still show the previous
        // mode.
        if (editable) {
            holder.container.setVisibility(View.VISIBLE);
        }else{
            holder.container.setVisibility(View.GONE);
        }



        // Each bind sets the score view's background to the read or unread drawable, so a recycled
        // row never keeps the other state.
        if ((getItemAt(position)).getRead()){
            holder.score.setBackgroundResource(R.drawable.message_read);
        }else{

            holder.score.setBackgroundResource(R.drawable.message_unread);

        }


        if ( !TextUtils.isEmpty((getItemAt(position)).getCampsitePic())) {
            holder.image.setImageURI(Uri.parse((getItemAt(position)).getCampsitePic()));
        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.touxiang);
            holder.image.setImageURI(uri);
        }
        // The campsite name is shown in the name field.
        holder.name.setText((getItemAt(position)).getCampsiteName());
        // The campsite star must be an integer string because it is parsed into the star rating; for
        // example, "4" gives 4 stars. A non-numeric value throws NumberFormatException.
        holder.ratingBar.setRating(Integer.parseInt((getItemAt(position)).getCampsiteStar()));
        return convertView;
    }

    /**
     * Only stores the flag; rows already on screen change at their next getView, for example after
     * notifyDataSetChanged.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return this.editable;
    }
}
