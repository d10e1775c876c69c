/*
 * First-run guide: three MyFragment pages share the guide_view layout with different backgrounds,
 * and GuidePageChangeListener moves the indicator dots. Only the last page shows the enter button,
 * which opens MainActivity; back also jumps to MainActivity. Each onStart writes the current
 * version code to the prefs key "frist".
 */
package com.lanlalor.birdrv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.net.PackageUtils;

public class NavigationActivity extends FragmentActivity {
	/**
	 * Indexes 0 to 2 in page order, carrying guide_bg_one, guide_bg_two and guide_bg_three.
	 */
	MyFragment[] fragments;
	private ViewPager mViewPager;
	public TextView tab_on1;

	public TextView tab_on2;

	public TextView tab_on3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_navigation);
		mViewPager = (ViewPager) findViewById(R.id.navigation_viewpager);
		tab_on1 = (TextView) findViewById(R.id.tab_on1);
		tab_on2 = (TextView) findViewById(R.id.tab_on2);
		tab_on3 = (TextView) findViewById(R.id.tab_on3);

		fragments = new MyFragment[3];
		fragments[0] = new MyFragment();
		fragments[0].setLayoutId(R.layout.guide_view);

		fragments[0].setBackgroundRes(R.drawable.guide_bg_one);
		fragments[1] = new MyFragment();
		fragments[1].setLayoutId(R.layout.guide_view);
		fragments[1].setBackgroundRes(R.drawable.guide_bg_two);

		fragments[2] = new MyFragment();
		fragments[2].setLayoutId(R.layout.guide_view);
		fragments[2].setBackgroundRes(R.drawable.guide_bg_three);

		// 设置改变监听
		mViewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
		// 绑定适配器
		NavigationPagerAdapter adapter = new NavigationPagerAdapter(this);
		mViewPager.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press that is not a repeat opens MainActivity and finishes the guide. No key
		// reaches super.onKeyDown, so every key press ends here with false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			return false;
		default:
			return false;
		}
	}

	/**
	 * Built by a no-arg constructor plus setters. The fields are kept in the saved instance
	 * state, so a fragment recreated by the system restores them.
	 */
	public static class MyFragment extends Fragment {

		/**
		 * Zero until setLayoutId runs or a saved state restores it.
		 */
		private int layoutId;
		private int backgroundRes;
		private Button skipButton;
		private RelativeLayout backgroundLayout;

		public void setLayoutId(int layoutId) {
			this.layoutId = layoutId;
		}

		public void setBackgroundRes(int backgroundRes) {
			this.backgroundRes = backgroundRes;
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("layoutId", layoutId);
			outState.putInt("backgroundRes", backgroundRes);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// If a key is absent, getInt falls back to the current field value.
			if (savedInstanceState != null) {
				layoutId = savedInstanceState.getInt("layoutId", layoutId);
				backgroundRes = savedInstanceState.getInt("backgroundRes", backgroundRes);
			}
			View view = View.inflate(getActivity(), layoutId, null);
			// 在最后一个页面显示进入按钮
			backgroundLayout = (RelativeLayout) view
					.findViewById(R.id.guide_background_rl);
			backgroundLayout.setBackgroundResource(this.backgroundRes);
			skipButton = (Button) view.findViewById(R.id.enter_btn);
			// The last page is recognized by its background resource, not by its position, so any
			// page given guide_bg_three would also show the button.
			if (backgroundRes == R.drawable.guide_bg_three) {
				skipButton.setVisibility(View.VISIBLE);
				skipButton.setOnClickListener(new GuideEnterListener(this));// 引导进入事件
			} else {
				skipButton.setVisibility(View.GONE);
			}
			return view;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// apply writes asynchronously; the value is stored again on every start, not only the
		// first.
		BirdRvApplication.getInstance().prefs.edit()
				.putInt("frist",
						PackageUtils.getVersionCode(getApplicationContext()))
				.apply();
	}
}
