/*
 * Shows albums as CommentList items. Each card shows a title and a cover loaded from a local file
 * path taken from the first entry of the item's getComments() list, or a placeholder when that
 * list is null or empty. Clicks are forwarded through ImageTextViewHolder.bind to a
 * LoginTypeListener together with the row position; with no listener set, rows are not clickable.
 * One set of display options is built in the constructor and shared by every row.
 */
package com.lanlalor.birdrv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.bean.CommentList;
import com.lanlalor.birdrv.bean.SettingInfo;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {

	private ArrayList items;
	private LoginTypeListener itemListener;
	private DisplayImageOptions displayOptions;

	/***
	 * 构造函数
	 **/
	public AlbumAdapter(ArrayList items) {

		this.items = items;
		// Options are built before any binding so every cover uses the same placeholder and cache
		// settings.
		initDisplayOptions();
	}

	/***
	 * 初始化viewHolder类
	 ***/
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		View view = View.inflate(viewGroup.getContext(), R.layout.photo_album_item, null);
		return new ImageTextViewHolder(this, view);
	}

	/***
	 * 显示viewHolder
	 ***/
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ImageTextViewHolder viewHolder = (ImageTextViewHolder) holder;
		// Binding first attaches a click handler that carries this position, so a recycled holder
		// reports its current row.
		viewHolder.bind(itemListener, position);

		viewHolder.titleView.setText(getItem(position).getTitle());

		if (getItem(position).getComments() != null && getItem(position).getComments().size() > 0) {
			if (!StringUtil.isNull(((SettingInfo) getItem(position).getComments().get(0)).getValue())) {
				ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(((SettingInfo) getItem(position).getComments().get(0)).getValue()),
						viewHolder.coverView, displayOptions);
			} else
				ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(((SettingInfo) getItem(position).getComments().get(0)).getLabel()),
						viewHolder.coverView, displayOptions);
		} else
			viewHolder.coverView.setImageResource(R.drawable.photo_placeholder);

	}

	/***
	 * 初始化图片显示配置
	 **/
	public void initDisplayOptions() {
		// The placeholder is shown while loading, for an empty URI and on failure. Images are
		// cached in memory only, EXIF orientation is honoured, and each image fades in over 500
		// ms.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_placeholder) // resource
																											// or
																											// drawable
			.showImageForEmptyUri(R.drawable.photo_placeholder) // resource or
																											// drawable
			.showImageOnFail(R.drawable.photo_placeholder) // resource or drawable
			.cacheOnDisk(false).cacheInMemory(true).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(500, true, true, true)).build();
	}

	/**
	 * Every element of items must be a CommentList, or this cast throws.
	 */
	public CommentList getItem(int position){
		return (CommentList)items.get(position);
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as zero albums.
		return items == null ? 0 : items.size();
	}
	public void setItemListener(LoginTypeListener itemListener) {
		this.itemListener = itemListener;
	}
}
