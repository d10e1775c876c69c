/*
 * Shows a grid of SettingInfo photos the user can tick. Each cell loads a local file from
 * getValue, else getLabel, else shows a placeholder, and shows its check icon when getEnabled is
 * true. Clicks go through SelectablePhotoViewHolder.bind to SelectPhotoClickListener, which reads
 * context and selectedPhotos from this adapter to cap selection at nine. Until setSelectedPhotos
 * gives a non-null list, clicks do nothing.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.base.LoginTypeListener;
import com.lanlalor.birdrv.bean.SettingInfo;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

	/**
	 * 照片列表
	 */
	private ArrayList photos;
	private DisplayImageOptions displayOptions;
	Context context;
	/**
	 * Package-private so SelectPhotoClickListener can read its size for the nine-photo cap.
	 */
	ArrayList selectedPhotos;

	private LoginTypeListener itemListener;

	public PhotoAdapter(Context context, ArrayList photos) {
		this.photos = photos;
		this.context = context;
		initDisplayOptions();
	}
	
	/***
	 * 创建ViewHolder
	 ***/
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		View view = View.inflate(viewGroup.getContext(), R.layout.photo_item, null);
		return new SelectablePhotoViewHolder(this, view);
	}

	/***
	 * 绑定ViewHolder
	 ***/
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SelectablePhotoViewHolder viewHolder = (SelectablePhotoViewHolder)holder;
		viewHolder.bind(itemListener,position);
		if (!StringUtil.isNull(getPhoto(position).getValue())) {
			ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(getPhoto(position).getValue()), viewHolder.photoView, displayOptions);
		} else if (!StringUtil.isNull(getPhoto(position).getLabel())) {
			ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(getPhoto(position).getLabel()), viewHolder.photoView, displayOptions);
		} else
			viewHolder.photoView.setImageResource(R.drawable.photo_placeholder);
		
		// The icon is set in both branches because the click listener toggles it directly and
		// recycled cells keep it; getEnabled decides again on every bind.
		if(getPhoto(position).getEnabled()) {
			viewHolder.checkIcon.setVisibility(View.VISIBLE);
		}else {
			viewHolder.checkIcon.setVisibility(View.GONE);
		}
	}

	/***
	 * 初始化图片显示配置
	 ***/
	public void initDisplayOptions() {
		// Same settings as the album covers: memory-only cache, EXIF orientation, a 500 ms fade,
		// and the placeholder while loading, for an empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.photo_placeholder) // resource
																											// or
																											// drawable
			.showImageForEmptyUri(R.drawable.photo_placeholder) // resource or
																											// drawable
			.showImageOnFail(R.drawable.photo_placeholder) // resource or drawable
			.cacheOnDisk(false).cacheInMemory(true).considerExifParams(true)
			.displayer(new FadeInBitmapDisplayer(500, true, true, true)).build();
	}

	public void setItemListener(LoginTypeListener itemListener) {
		this.itemListener = itemListener;
	}
	
	public SettingInfo getPhoto(int position){
		return (SettingInfo)this.photos.get(position);
	}
	
	@Override
	public int getItemCount(){
		// A null list counts as zero photos.
		return this.photos == null ? 0 : this.photos.size();
	}
	
	public void setSelectedPhotos(ArrayList selectedPhotos) {
		this.selectedPhotos = selectedPhotos;
	}
}
