package com.lanlalor.birdrv.activity.publicActivity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseFragment;

public class BigImageFragment extends BaseFragment {
	private SimpleDraweeView imageView;
	private String imagePath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pager_layout, null);

		imageView = (SimpleDraweeView) rootView.findViewById(R.id.image);
		if (!StringUtil.isNull(imagePath)) {
			// "http" anywhere in the string counts as remote, so "/sdcard/http.jpg" would also be
			// loaded as a URL.
			if (imagePath.contains("http")) {
				if (!StringUtil.isNull(imagePath)) 
				imageView.setImageURI(Uri.parse(imagePath));
				else {
					Uri loadingUri = Uri.parse("res:///" + R.drawable.authencate_photo);
					imageView.setImageURI(loadingUri);
				}
			} else
				imageView.setImageURI(Uri.parse("file://" + "/" + imagePath));
		} else {
			Uri loadingUri = Uri.parse("res:///" + R.drawable.authencate_photo);
			imageView.setImageURI(loadingUri);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (imagePath != null && imagePath.contains("http")) {
		} else if(imagePath!=null){
			imageView.setImageURI(Uri.parse("file://" + "/" + imagePath));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}
