/*
 * Feeds a ListView with Banner entries and picks a row layout for each one through
 * getItemViewType. Entries whose biz name is "app_user_travels_option" get type 2 and the
 * homepage_list_item_2 layout; every other entry gets type 1 and homepage_list_item_1. getView
 * creates and tags a MixedTravelViewHolder only when ListView offers no recycled view. It then
 * loads the banner picture through Fresco for both types. Type 2 rows also get the travel's text
 * fields. The constructor's list is read directly and must hold Banner objects.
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
import com.lanlalor.birdrv.bean.Banner;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;

/**
 * ListView adapter that picks one of two row layouts based on each banner's biz name.
 */
public class MixedTravelAdapter extends BaseAdapter {

	@SuppressWarnings("unused")
	private final int viewTypeCount = 3;
	/**
	 * Used by View.inflate in getView, so it must be non-null by the time the first row is
	 * created.
	 */
	private Context context;

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	/**
	 * Keeps the list reference as given. A null list makes getCount return 0, so getView is never
	 * asked for a row.
	 */
	public MixedTravelAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	private ArrayList items;

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * Casts without checking, so a non-Banner element throws ClassCastException and a bad position
	 * throws IndexOutOfBoundsException.
	 */
	public Banner getEntry(int position) {
		return (Banner) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id shifts when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		MixedTravelViewHolder holder;

		if (convertView == null) {
			switch (getItemViewType(position)) {
			// Inflate the layout that matches the item's view type
			case 1:
				view = View.inflate(this.context, R.layout.homepage_list_item_1, null);
				break;

			default:
				view = View.inflate(this.context, R.layout.homepage_list_item_2, null);
				break;
			}
			// The view type is recomputed rather than cached. It depends only on the entry, so the
			// calls within one getView always agree.
			holder = new MixedTravelViewHolder(view, getItemViewType(position));
			view.setTag(holder);
		} else {
			// ListView only hands back a convertView from the same view type's pool, so the tagged
			// holder matches the layout inflated for this position.
			view = convertView;
			holder = (MixedTravelViewHolder) view.getTag();
		}

		if (getItemViewType(position) == 1) {

			if (!TextUtils.isEmpty(getEntry(position).getBannerPic())) {
				// The decode is downsampled to 300x300. The recycled view's controller is passed
				// as the old one so Fresco can reuse it instead of building a fresh one.
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
						Uri.parse(getEntry(position).getBannerPic())).setResizeOptions(new ResizeOptions(300, 300))
						.build();
				PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
						.setOldController(holder.avatar.getController()).setImageRequest(request).build();
				holder.avatar.setController(controller);
			} else {
				// An empty or null banner picture falls back to a fixed resource image. This
				// replaces whatever image the recycled row showed.
				Uri imageUri = Uri.parse("res:///2130837676");
				holder.avatar.setImageURI(imageUri);
			}
		} else {

			if (!TextUtils.isEmpty(getEntry(position).getBannerPic())) {
				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(
						Uri.parse(getEntry(position).getBannerPic())).setResizeOptions(new ResizeOptions(300, 300))
						.build();
				PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
						.setOldController(holder.avatar.getController()).setImageRequest(request).build();
				holder.avatar.setController(controller);
			} else {
				Uri imageUri = Uri.parse("res:///2130837676");
				holder.avatar.setImageURI(imageUri);
			}

			// When the travel is null, the text and cover views keep the data from the recycled
			// row.
			if (getEntry(position).getTravel() != null) {
				if (!TextUtils.isEmpty(getEntry(position).getTravel().getHeadPic())) {
					holder.coverImage.setImageURI(Uri.parse(getEntry(position).getTravel().getHeadPic()));
				} else {
					// A travel without a head picture gets a fixed resource cover image, so a
					// recycled row does not keep the previous cover.
					Uri imageUri = Uri.parse("res:///2130837688");
					holder.coverImage.setImageURI(imageUri);
				}
				holder.titleView.setText(getEntry(position).getTravel().getNickName());
				holder.nameView.setText(getEntry(position).getTravel().getOptionName());
				holder.dateView.setText(getEntry(position).getTravel().getCreateTime());
				// Unit suffixes are appended to the raw values. For example, 5 days is shown as
				// "5天" and 12 footmarks as "12足迹".
				holder.daysView.setText(getEntry(position).getTravel().getTravelsDays() + "天");
				holder.stepsView.setText(getEntry(position).getTravel().getFootmarkCount() + "足迹");
				holder.likesView.setText(getEntry(position).getTravel().getPraiseCount());
				holder.replyView.setText(getEntry(position).getTravel().getCommentCount());
				holder.summaryView.setText(getEntry(position).getTravel().getCreateAddress());

			}

		}

		return view;
	}

	@Override
	public int getItemViewType(int position) {
		// getBizName must be non-null. Only "app_user_travels_option" gives type 2, so type 0 is
		// never returned even though three types are declared.
		if (getEntry(position).getBizName().equals("app_user_travels_option")) {
			// Type 2 is inflated by the default branch in getView, which uses
			// homepage_list_item_2.
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Three pools are declared. The returned types 1 and 2 both fall in the 0 to 2 range that
		// ListView requires.
		return 3;
	}

}
