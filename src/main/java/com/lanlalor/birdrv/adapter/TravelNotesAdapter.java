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
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.TravelsPic;
import com.lanlalor.birdrv.bean.Travels;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Timeline of Travels entries. items stays null until setList is called, and the list counts as
 * empty until then.
 */
public class TravelNotesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;
    private DateFormat dotFormat;
    private DateFormat timeFormat;
    private DateFormat dayFormat;

    private DateFormat dateTimeFormat;

    public TravelNotesAdapter(Context context) {
        this.context = context;
        // dayFormat parses the start time for the day label, and dotFormat prints it as
        // year.month.day.
        this.dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.dotFormat = new SimpleDateFormat("yyyy.MM.dd");
        this.timeFormat = new SimpleDateFormat("MM.dd HH:mm");
        // dateTimeFormat parses the joined start and end fields, and timeFormat prints the result
        // as month.day hours:minutes.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
        TimelineHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.travel_notes_item, null);
            holder = new TimelineHolder(this, convertView);
            convertView.setTag(holder);
        }
        holder = (TimelineHolder) convertView.getTag();

        Travels tripInfo = (Travels) this.items.get(position);
        ArrayList<TravelsPic> photoItems = tripInfo.getPics();
        // All three photo views are hidden first, so a recycled row never keeps the previous
        // entry's photo visibility.
        holder.photoFirst.setVisibility(View.GONE);
        holder.photoSecond.setVisibility(View.GONE);
        holder.photo.setVisibility(View.GONE);
        if (photoItems != null && photoItems.size() > 0) {
            holder.photoGroup.setVisibility(View.VISIBLE);
            // The first picture's fileWidth and fileHeight carry the image width and height as numeric
            // strings. When both are present they set the aspect ratio, and a non-numeric value
            // throws NumberFormatException out of getView.
            if (!StringUtil.isNull(photoItems.get(0).fileWidth) && !StringUtil.isNull(photoItems.get(0).fileHeight)) {
                holder.photo.setVisibility(View.GONE);
                float width = Float.parseFloat(photoItems.get(0).fileWidth);
                float height = Float.parseFloat(photoItems.get(0).fileHeight);
                holder.photoFirst.setVisibility(View.VISIBLE);
                holder.photoSecond.setVisibility(View.GONE);

                // filePath must be non-null. An empty string shows the small default image.
                if (!photoItems.get(0).filePath.equals("")) {
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photoItems.get(0).filePath)).setResizeOptions(new ResizeOptions(400, 400)).build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(holder.photoFirst.getController()).setImageRequest(request).build();
                    holder.photoFirst.setController(controller);
                    // For example, a width of 800 and a height of 600 give a ratio of 1.33.
                    holder.photoFirst.setAspectRatio(width /height);
                } else {
                    Uri uri = Uri.parse("res:///" + R.drawable.small_default_image);
                    holder.photoFirst.setImageURI(uri);
                }
            } else {
                holder.photo.setVisibility(View.GONE);
                holder.photoFirst.setVisibility(View.VISIBLE);
                holder.photoSecond.setVisibility(View.GONE);
                if (!photoItems.get(0).filePath.equals("")) {
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(photoItems.get(0).filePath)).setResizeOptions(new ResizeOptions(400, 400)).build();
                    PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(holder.photoFirst.getController()).setImageRequest(request).build();
                    holder.photoFirst.setController(controller);
                    // When no size is given, a fixed ratio of 1.33 (about 4:3) is used.
                    holder.photoFirst.setAspectRatio(1.33F);
                } else {
                    Uri uri = Uri.parse("res:///" + R.drawable.small_default_image);
                    holder.photoFirst.setImageURI(uri);
                }
            }
        } else {
            holder.photoGroup.setVisibility(View.GONE);
        }


        holder.title.setText(((Travels) this.items.get(position)).getTravelsContent());
        try {
            // The create date and time are joined with a space and parsed as one "yyyy-MM-dd
            // HH:mm:ss" value, so createDate must hold the date and createTime the clock
            // time. A failed parse is only logged, and a recycled row keeps its old date text.
            holder.date.setText(this.timeFormat.format(this.dateTimeFormat.parse(((Travels) this.items.get(position)).getCreateDate() + " " + ((Travels) items.get(position)).getCreateTime())));
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.location.setText(((Travels) this.items.get(position)).getCreateAddress());
        holder.photoCount.setText(((Travels) this.items.get(position)).getPicCount() + "张照片");

        holder.name.setText(((Travels) this.items.get(position)).getPraiseCount());

        holder.detail.setText(((Travels) this.items.get(position)).getCommentCount());

        // The first row hides the top connector so the timeline starts there. INVISIBLE keeps its
        // space, which holds the layout steady.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        try {
            // A day header appears only when travelsDay differs from the previous row's value, so
            // consecutive entries with equal travelsDay share one "第N天" header. The first row always
            // gets a header.
            if (position > 0) {
                if (!StringUtil.isNull(((Travels) this.items.get(position)).getTravelsDay())) {

                if (((Travels) this.items.get(position)).getTravelsDay().equals(((Travels) this.items.get(position - 1)).getTravelsDay())) {
                    holder.dayLine.setVisibility(View.GONE);
                    holder.dayLabel.setVisibility(View.GONE);
                } else {
                    holder.dayLine.setVisibility(View.VISIBLE);
                    holder.dayLabel.setVisibility(View.VISIBLE);
                    holder.dayLabel.setText("第" + ((Travels) this.items.get(position)).getTravelsDay() + "天" + "  " + this.dotFormat.format(this.dayFormat.parse(((Travels) this.items.get(position)).getCreateDate())));
                }
                }else {
                    holder.dayLabel.setVisibility(View.GONE);
                    holder.dayLine.setVisibility(View.GONE);
                }
            } else {
                holder.dayLine.setVisibility(View.VISIBLE);
                holder.dayLabel.setVisibility(View.VISIBLE);
                holder.dayLabel.setText("第" + ((Travels) this.items.get(position)).getTravelsDay() + "天" + "  " + this.dotFormat.format(this.dayFormat.parse(((Travels) this.items.get(position)).getCreateDate())));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An isPraise of "0" gets the green ring and any other value the orange one. When
        // StringUtil.isNull reports no value, the badge keeps whatever background the recycled row
        // had.
        if (!StringUtil.isNull(((Travels) items.get(position)).getIsPraise())) {
            if (((Travels) items.get(position)).getIsPraise().equals("0")) {
                holder.badge.setBackgroundResource(R.drawable.ring_green);
            } else {

                holder.badge.setBackgroundResource(R.drawable.ring_orange);
            }
        }
        return convertView;
    }

    public ArrayList getList() {
        return items;
    }

    /**
     * The list is kept by reference; call notifyDataSetChanged after replacing or changing it.
     */
    public void setList(ArrayList items) {
        this.items = items;
    }
}
