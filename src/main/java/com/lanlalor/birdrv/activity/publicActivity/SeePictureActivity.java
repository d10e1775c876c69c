/*
 * Shows a swipeable full-size view of the pictures passed in the "list" intent extra, one
 * BigImageFragment per TravelsPic file path, in a HackyViewPager. onCreate builds the fragment
 * list first, then hands the activity itself to the pager adapter, the page-change listener and
 * the two click listeners, so they work with its fields. The "type" extra picks the header layout.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.TravelsPic;
import com.lanlalor.birdrv.widget.photoview.HackyViewPager;

import java.util.ArrayList;

/**
 * 查看大图界面
 */
public class SeePictureActivity extends FragmentActivity {
	private HackyViewPager mViewPage;
	TextView pic_num_text;
	private RelativeLayout back_rl;
	private TextView right_text;
	ArrayList fragments;
	ArrayList picList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.see_picture_layout);

		pic_num_text = (TextView) findViewById(R.id.pic_num_text);
		mViewPage = (HackyViewPager) findViewById(R.id.image_view_pager);
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		right_text = (TextView) findViewById(R.id.right_text);
		// When the "list" extra is missing, picList stays null, fragments stays empty and the
		// counter keeps its layout text.
		picList = (ArrayList) getIntent().getSerializableExtra("list");
		fragments = new ArrayList<Fragment>();
		if (picList != null) {
			// The counter starts on the first page, so three pictures show "1/3".
			pic_num_text.setText("1/" + picList.size());
			for (int i = 0; i < picList.size(); i++) {
				BigImageFragment fragment = new BigImageFragment();
				// Every element must be a TravelsPic, or this cast throws ClassCastException.
				fragment.setImagePath(((TravelsPic) picList.get(i)).filePath);
				fragments.add(fragment);
			}
		}

		// Type "1" shows right_text and type "2" hides the counter; null or any other value leaves
		// both as the layout sets them.
		type = getIntent().getStringExtra("type");
		if ((!StringUtil.isNull(type)) && type.equals("1")) {
			right_text.setVisibility(View.VISIBLE);
		} else if ((!StringUtil.isNull(type)) && type.equals("2")) {
			pic_num_text.setVisibility(View.GONE);
		}

		right_text.setOnClickListener(new SeePictureOkClickListener(
				SeePictureActivity.this));
		back_rl.setOnClickListener(new SeePictureBackClickListener(
				SeePictureActivity.this));
		mViewPage.setAdapter(new SeePicturePagerAdapter(SeePictureActivity.this,
				getSupportFragmentManager()));
		mViewPage
				.addOnPageChangeListener(new SeePicturePageChangeListener(SeePictureActivity.this));
	}

	int index = 0;

	@Override
	protected void onStop() {
		super.onStop();
	}

	private String type = "";

}
