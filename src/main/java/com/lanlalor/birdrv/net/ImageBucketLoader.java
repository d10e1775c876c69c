/*
 * Queries the device media store for images, newest modified first, and groups them by bucket id
 * into albums. attach must be called before getBuckets, because it supplies the activity whose
 * content resolver runs the query; detach drops that activity. The built list is cached and
 * returned again until a refresh is requested.
 */
package com.lanlalor.birdrv.net;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lanlalor.birdrv.bean.CommentList;
import com.lanlalor.birdrv.bean.SettingInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 读取系统媒体库中的图片，按相册（所在目录）分组。相册是CommentList（标题=相册名，
 * getComments()=其中的图片），图片是SettingInfo（label=图片路径）。
 */
public class ImageBucketLoader {
	private Activity activity;
	private ArrayList buckets;

	public void attach(Activity activity) {
		this.activity = activity;
	}

	public void detach() {
		this.activity = null;
	}

	/**
	 * @param refresh true 重新读取媒体库，false 已读过则用上次的结果
	 * @return 相册列表，最新的图片在前
	 */
	public ArrayList getBuckets(boolean refresh) {
		if (buckets != null && !refresh)
			return buckets;
		// LinkedHashMap keeps albums in the order their first, and so newest, image appears. For
		// example, a newest photo in Camera followed by one in Screenshots puts Camera first.
		LinkedHashMap<String, CommentList> albums = new LinkedHashMap<String, CommentList>();
		Cursor cursor = activity.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		// A null cursor yields an empty album list, which is still cached for later calls.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				String bucketId = cursor.getString(1);
				CommentList album = albums.get(bucketId);
				if (album == null) {
					album = new CommentList();
					album.setTitle(cursor.getString(2));
					album.setComments(new ArrayList());
					albums.put(bucketId, album);
				}
				SettingInfo photo = new SettingInfo();
				photo.setLabel(path);
				album.getComments().add(photo);
			}
			cursor.close();
		}
		buckets = new ArrayList(albums.values());
		return buckets;
	}
}
