/*
 * Main screen: a pager of four fragments with a bottom bar of tabs, plus a centre button that
 * opens AddActivity. On create it posts the app's version code to the server and shows
 * UpdateDialog if the reply asks for an update. Each resume by a logged-in user fetches the user
 * details again, and both replies arrive in httpPostBack keyed by tag. A logout arrives through
 * onNewIntent and returns to the first tab; back presses go through exit and ExitHandler, so
 * leaving needs a second press.
 */
package com.lanlalor.birdrv.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.teltetra.common.utils.ToastUtils;
import com.teltetra.view.base.CustomViewPager;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.Circle.CircleFragment;
import com.lanlalor.birdrv.activity.HomePage.HomePageFragment;
import com.lanlalor.birdrv.activity.MyInfo.MyInfoFragment;
import com.lanlalor.birdrv.activity.Service.ServiceFragment;
import com.lanlalor.birdrv.adapter.MainFragmentPagerAdapter;
import com.lanlalor.birdrv.base.BaseFragmentActivity;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.dialog.UpdateDialog;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener {

	CustomViewPager main_viewpager;
	/**
	 * Index order matches the pager positions: 0 home, 1 service, 2 circle, 3 my info.
	 */
	private ArrayList fragmentList;
	/**
	 * Holds footNav1, 2, 4 and 5 in that order, so list index equals pager position; footNav3 is
	 * left out because it opens AddActivity instead of a page.
	 */
	private ArrayList<LinearLayout> foot_item_list;
	private int currentIndex;
	/**
	 * True for the two seconds after a first back press; ExitHandler resets it.
	 */
	boolean isExit;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new ExitHandler(this);

	private LinearLayout bottom_ll;
	/**
	 * Kept so that MainClickListener can dismiss it after starting the download.
	 */
	UpdateDialog versionDialog;
	String download_url;// 最新版本下载地址

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		foot_item_list = new ArrayList<LinearLayout>();
		foot_item_list.add((LinearLayout) findViewById(R.id.footNav1));
		foot_item_list.add((LinearLayout) findViewById(R.id.footNav2));
		foot_item_list.add((LinearLayout) findViewById(R.id.footNav4));
		foot_item_list.add((LinearLayout) findViewById(R.id.footNav5));
		// Each tab gets its own MainClickListener; the listener routes by view id.
		for (int i = 0; i < foot_item_list.size(); i++) {
			foot_item_list.get(i)
					.setOnClickListener(new MainClickListener(this));
		}
		initViewPager();
		setFootItemSelect(0);

		findViewById(R.id.footNav3).setOnClickListener(new MainClickListener(this));

		getVersionCode();
	}

	/*
	 * 功 能：获取当前版本号
	 */
	private void getVersionCode() {
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		compareVersion(packageInfo.versionCode);
	}

	/*
	 * 功 能：判断版本
	 */
	private void compareVersion(int versionCode) {
		HashMap<String, String> params = new HashMap<String, String>();

		// The version code is sent as a decimal string, so 12 becomes "12"; the tag compareVersion
		// routes the reply in httpPostBack.
		params.put("version", versionCode + "");
		String str = ApiResponseParser.encodeParamsWithUser(params);
		httpPost(ApiUrls.compareVersionUrl, "compareVersion", str);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A loginType above 0 counts as logged in here, while MainClickListener opens login only
		// below 0, so a loginType of 0 triggers neither.
		if (UserInfoStore.getInstance().getLoginType() > 0) {
			String str = ApiResponseParser.encodeParamsWithUser(new HashMap<String, String>());
			httpPost(ApiUrls.userDetailUrl, "getUserDetailinfo", str);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 退出登录
		boolean isClear = intent.getBooleanExtra("loginOut", false);
		// LogoutTask sends loginOut with FLAG_ACTIVITY_CLEAR_TOP; the tab highlight and the pager
		// both go back to the home page.
		if (isClear) {
			setFootItemSelect(0);
			main_viewpager.setCurrentItem(0);
		}
	}

	private void initViewPager() {
		main_viewpager = (CustomViewPager) findViewById(R.id.main_viewpager);
		bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
		fragmentList = new ArrayList();
		fragmentList.add(new HomePageFragment());
		fragmentList.add(new ServiceFragment());
		fragmentList.add(new CircleFragment());
		fragmentList.add(new MyInfoFragment());

		main_viewpager.setOffscreenPageLimit(0);
		main_viewpager.setAdapter(new MainFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));

		main_viewpager.setCurrentItem(0);
		main_viewpager.addOnPageChangeListener(this);
		main_viewpager.setIsSlide(false);
	}

	@Override
	public void httpPostBack(String tag, String result) {
		super.httpPostBack(tag, result);
		// The update is offered only when the base result succeeds and is_need_update equals "1";
		// any other value shows no dialog.
		if (tag.equals("compareVersion")) {
			if (ApiResponseParser.parseBaseResult(result).isSuccess()) {
				// 有版本更新
				HashMap<String, String> info = ApiResponseParser
						.parseDownloadInfo(result);
				if (info.get("is_need_update").equals("1")) {
					// The true flag shows the update button row; that button has id cancel_button,
					// so its click reaches MainClickListener's cancel_button case.
					versionDialog = new UpdateDialog(this,
							new MainClickListener(this),
							"\u68c0\u6d4b\u5230\u65b0\u7248\u672c,\u662f\u5426\u73b0\u5728\u66f4\u65b0\uff1f", true);

					// Read by MainClickListener when the update button is pressed.
					download_url = info.get("download_url");
					versionDialog.show();
				}
			}
		} else if (tag.equals("getUserDetailinfo")) {
			ApiResponseParser.updateUserProfile(result);
		}
	}

	/**
	 * Only records the index and sets the selected state on each tab view; it does not move the
	 * pager.
	 */
	public void setFootItemSelect(int position) {
		currentIndex = position;
		for (int i = 0; i < foot_item_list.size(); i++) {
			if (i == position) {
				foot_item_list.get(i).setSelected(true);
			} else {
				foot_item_list.get(i).setSelected(false);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab highlight in step when the page is changed in code.
		setFootItemSelect(position);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. The repeat check ignores the auto-repeat of a held key, and
		// because super is not called for this key, the default back handling does not finish the
		// activity.
		if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
			exit();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The first press shows a toast and sets isExit. A second press within two seconds moves the
	 * task to the background instead of finishing the activity.
	 */
	public void exit() {
		if (!this.isExit) {
			this.isExit = true;
			ToastUtils.showTextToast(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f");
			this.mHandler.sendEmptyMessageDelayed(0, 2000L);
		} else {
			moveTaskToBack(true);
		}
	}

	/**
	 * Code 0 hides the bottom bar for good; value is ignored and other codes do nothing.
	 */
	@Override
	public void call(int object, Object value) {
		switch (object) {
		case 0:
			// 隐藏底部导航栏
			bottom_ll.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}
