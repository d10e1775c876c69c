/*
 * Backs a ListView of TravelOption records. getView shows or hides each row's edit layout from the
 * editable flag. It then copies the record's text fields and sets the verified and praise
 * backgrounds. Finally it loads the cover image through a downsampled Fresco request and the
 * author avatar, with fixed resource images when either is missing. setItems supplies the list and
 * setEditable switches edit mode; both only show after the list is redrawn.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.bean.TravelNoteHolder;
import com.lanlalor.birdrv.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Backs a ListView of TravelOption records; every row inflates the same layout and is recycled
 * through a TravelNoteHolder kept in the view tag.
 */
public class TravelRecordAdapter extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    private Context context;
    /**
     * Read on every getView to show or hide holder.itemLayout, so toggling it and refreshing
     * changes all visible rows.
     */
    private boolean editable = false;
    private boolean selectable = false;
    private DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private DateFormat dayFormat = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Raw list that is expected to hold only TravelOption objects; getRecord casts each element and
     * fails with ClassCastException otherwise.
     */
    private ArrayList items;

    /**
     * Only the context is taken. items stays null until setItems is called, so getCount returns 0
     * until then.
     */
    public TravelRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public TravelOption getRecord(int position) {
        return (TravelOption) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TravelNoteHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.homepage_list_item_2, null);
            holder = new TravelNoteHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TravelNoteHolder) convertView.getTag();
        }
        if (editable) {
            holder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }

        // Both views are reset to visible on every bind, whatever the record holds.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.tagView.setVisibility(View.VISIBLE);

        if (items != null && items.size() > 0) {
            final TravelOption record = getRecord(position);
            // A null record leaves the recycled row showing its previous content.
            if (record != null) {
                // The verified flag selects the selected or the normal checkbox background for
                // remarkView.
                if (record.getVerified()) {
                    holder.remarkView.setBackgroundResource(R.drawable.register_blue_checkbox_selected);
                } else {
                    holder.remarkView.setBackgroundResource(R.drawable.register_blue_checkbox_normal);
                }
                holder.tagView.setText(record.getPraiseCount());
                holder.dateView.setText(record.getNickName());
                holder.titleView.setText(record.getOptionName());

                // The create time carries a timestamp in timeFormat and is shown as a day, for
                // example "2016-03-05 14:20:00" becomes "2016.03.05"; if parsing fails, the
                // subtitle keeps whatever text the recycled row had.
                try {
                    holder.subtitleView.setText(dayFormat.format(timeFormat.parse(record.getCreateTime())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.priceView.setText(record.getTravelsDays()+"天");
                holder.timeView.setText(record.getFootmarkCount()+"足迹");
                holder.tagView.setText(record.getPraiseCount());
                // getCommentCount must be non-null. "-1" is displayed as "0", and any other value
                // is shown as it is.
                if (record.getCommentCount().equals("-1")){
                    holder.countView.setText("0");
                }else{
                    holder.countView.setText(record.getCommentCount());
                }
                holder.statusView.setText(record.getCreateAddress());

                // When the isPraise value is empty the background is left unchanged, so a recycled
                // row keeps the previous record's background.
                if(!StringUtil.isNull(record.getIsPraise())){
                    // "0" gives the normal praise badge. Any other non-empty value, such as "1",
                    // gives the praised badge.
                    if (record.getIsPraise().equals("0")) {
                        holder.distanceView.setBackgroundResource(R.drawable.praise_badge_normal);
                    } else {
                        holder.distanceView.setBackgroundResource(R.drawable.praise_badge_praised);
                    }
                }
                // getFilePath must be non-null. The old controller is passed in so Fresco can reuse
                // it for the recycled view, and the request is downsampled to 200x200.
                if(!record.getFilePath().equals("")){
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
                            Uri.parse(record.getFilePath()))
                            .setResizeOptions(new ResizeOptions(200, 200))
                            .build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setOldController(holder.avatarView.getController())
                            .setImageRequest(request)
                            .build();
                    holder.avatarView.setController(controller);
                }else{
                    // An empty file path falls back to a fixed resource image in place of the
                    // Fresco request.
                    Uri imageUri = Uri.parse("res:///2130837675");
                    holder.avatarView.setImageURI(imageUri);
                }

                if(!StringUtil.isNull(record.getHeadPic())){
                    holder.imageView.setImageURI(Uri.parse(record.getHeadPic()));
                }else{
                    // Without a head picture the author image falls back to a fixed resource, so a
                    // recycled row does not keep the previous author's photo.
                    Uri imageUri = Uri.parse("res:///2130837691");
                    holder.imageView.setImageURI(imageUri);
                }
            }
        }

        return convertView;
    }

    public void setEditable(boolean editable) {
        // Only stores the flag. The ListView must be refreshed for rows already on screen to
        // change.
        this.editable = editable;
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItems(ArrayList items) {
        // Stores the list reference without notifying the ListView, so the caller must refresh it
        // after replacing the list.
        this.items = items;
    }
}
