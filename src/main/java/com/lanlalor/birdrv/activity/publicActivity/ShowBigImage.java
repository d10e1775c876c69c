/*
 * Shows one picture, named by the "picPath" intent extra, in a zoomable PhotoView with a visible
 * title bar. The back area's click is handled by ShowBigImageCloseClickListener.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.widget.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示查看大图
 */
public class ShowBigImage extends FragmentActivity {

	private PhotoView photoView;
	private RelativeLayout back_rl;
	private String path;
	private RelativeLayout title_rl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showbigimage);
		photoView = (PhotoView) findViewById(R.id.photoview);
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		title_rl = (RelativeLayout) findViewById(R.id.title_rl);
		title_rl.setVisibility(View.VISIBLE);
		path = getIntent().getStringExtra("picPath");
		if (path != null && !path.contains("http")) {
			photoView.setImageURI(Uri.parse(path));
		} else {
			ImageLoader.getInstance().displayImage(path, photoView);
		}

		back_rl.setOnClickListener(new ShowBigImageCloseClickListener(this));
	}

}
