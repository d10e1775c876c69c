/*
 * Shows booking photos from a list of HashMaps, one travel_booking_item row each, reusing a
 * PhotoItemHolder stored in the row's tag. Each map's "file_path" value is the picture URI; Fresco
 * decodes it downsized, and a bundled drawable is shown when the path is empty.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelBookingAdapter extends BaseAdapter {

    private Context context;
    private ArrayList items;


    @Override
    public Object getItem(int position) {
        return getItemMap(position);
    }

    public TravelBookingAdapter(Context context, ArrayList items) {
        this.context = context;

        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItemMap still needs a non-null list.
        return items == null ? 0 : items.size();
    }

    public HashMap getItemMap(int i) {
        return (HashMap) this.items.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoItemHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.travel_booking_item, null);
            holder = new PhotoItemHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (PhotoItemHolder) convertView.getTag();


        // The "file_path" key must be present, because toString is called on its value; an empty
        // string takes the fallback branch.
        if (!TextUtils.isEmpty((getItemMap(position).get("file_path")).toString())) {
            // ResizeOptions(300, 300) asks Fresco to decode at about 300 by 300 pixels instead of
            // full size, which keeps memory low for list thumbnails.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse((getItemMap(position).get("file_path")).toString())).setResizeOptions(new ResizeOptions(300, 300)).build();
            // Passing the holder's current controller lets Fresco reuse it for a recycled row
            // rather than build a new one on each bind.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(holder.image.getController()).setImageRequest(request).build();
            holder.image.setController(controller);
        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.touxiang);
            holder.image.setImageURI(uri);
        }

        return convertView;
    }
}
