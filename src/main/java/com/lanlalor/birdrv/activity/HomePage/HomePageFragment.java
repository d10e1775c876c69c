/*
 * Home tab: a list with a header view, a banner carousel, a city label, search, message and nav
 * buttons, a red dot and a pull-to-refresh frame. onCreateView builds the view once, caches it in
 * rootView and posts GET_MODULE_BANNER. That reply sets the red dot, fills the carousel, clears
 * travelList and after 500 ms posts HomePageRefreshRunnable. GET_BANNERS replies append pages of
 * Banner items to travelList, guarded by isLoadingBanners and advanced by currentPage. A city
 * picked in another screen returns through onActivityResult and is saved to prefs.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.MixedTravelAdapter;
import com.lanlalor.birdrv.base.BaseFragment;
import com.lanlalor.birdrv.bean.Banner;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.BannerGallery;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePageFragment extends BaseFragment {

	private BannerGallery bannerGallery;
	private LinearLayout bannerIndicator;
	private RelativeLayout emptyLayout;
	private TextView cityText;
	private Button searchButton, messageButton;
	private TextView navText1, navText2, navText3, navText4, navText5;
	private ImageView redDotImage;
	ListView contentListView;
	private MixedTravelAdapter contentAdapter;
	/**
	 * Backs contentAdapter; GET_BANNERS pages are appended here and the module-banner reply clears
	 * it.
	 */
	ArrayList travelList;
	private ArrayList bannerList;
	private View headerView;
	/**
	 * Not read anywhere in this class.
	 */
	private String className = this.getClass().getSimpleName();
	private HomePageClickListener clickListener;
	private PtrClassicFrameLayout refreshLayout;
	/**
	 * Starts at 1 and grows after each non-empty GET_BANNERS page; the module-banner reply does
	 * not reset it when it clears the list.
	 */
	int currentPage = 1;
	boolean isBottom = false;
	private boolean isLoadingBanners = false;
	// 为"1"时 onResume 只重新请求以刷新红点，不更新广告
	String refreshFlag = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView survives view recreation. A view can have only one parent, so the cached view
		// is detached from its old container before being returned; adding it while still attached
		// would throw.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home_page, null);
			emptyLayout = (RelativeLayout) rootView
					.findViewById(R.id.home_pager_empty_layout);
			cityText = (TextView) rootView.findViewById(R.id.header_layout_city_text);
			contentListView = (ListView) rootView.findViewById(R.id.travel_list_content);
			headerView = View.inflate(getActivity(), R.layout.home_page_banner_layout, null);
			contentListView.addHeaderView(headerView);
			travelList = new ArrayList();
			contentAdapter = new MixedTravelAdapter(getActivity(), travelList);
			contentListView.setAdapter(contentAdapter);

			bannerGallery = (BannerGallery) rootView.findViewById(R.id.banner_gallery);
			bannerIndicator = (LinearLayout) rootView.findViewById(R.id.banner_gallery_indicator);
			searchButton = (Button) rootView.findViewById(R.id.header_layout_search_button);
			messageButton = (Button) rootView.findViewById(R.id.header_layout_message_button);
			navText2 = (TextView) rootView.findViewById(R.id.header_layout_nav_text_2);
			navText3 = (TextView) rootView.findViewById(R.id.header_layout_nav_text_3);
			navText4 = (TextView) rootView.findViewById(R.id.header_layout_nav_text_4);
			navText5 = (TextView) rootView.findViewById(R.id.header_layout_nav_text_5);
			navText1 = (TextView) rootView.findViewById(R.id.header_layout_nav_text_1);
			this.redDotImage = (ImageView) rootView.findViewById(R.id.recored_information_red_dot_img);

			// Falls back to the default city when none has been saved.
			String city = BirdRvApplication.getInstance().prefs.getString("city", "深圳");
			// replace drops every occurrence of the last character, not only the trailing one; for
			// example "深圳市" becomes "深圳".
			if (city.endsWith("市")) {
				String c = city.substring(city.length() - 1);
				city = city.replace(c, "");
			}
			cityText.setText(city);

			this.clickListener = new HomePageClickListener(this);
			
			navText2.setOnClickListener(clickListener);
			navText3.setOnClickListener(clickListener);
			navText4.setOnClickListener(clickListener);
			navText5.setOnClickListener(clickListener);
			navText1.setOnClickListener(clickListener);
			searchButton.setOnClickListener(clickListener);
			messageButton.setOnClickListener(clickListener);
			contentListView.setOnItemClickListener(new HomePageItemClickListener(this));
			contentListView.setOnScrollListener(scrollListener);
			emptyLayout.setOnClickListener(clickListener);
			cityText.setOnClickListener(clickListener);

			this.initPtrRefresh();

			// The module-banner reply does not hide the loading view; it stays up until a
			// GET_BANNERS reply or a failure.
			this.showLoadView();
			this.loadModuleBanner();
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (refreshFlag.equals("1")) {
			this.loadModuleBanner();
		}
		bannerGallery.startAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
		bannerGallery.stopAutoScroll();
	}

	private void initPtrRefresh() {
		refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.pull_to_refresh_layout);
		refreshLayout.setLastUpdateTimeRelateObject(this);
		refreshLayout.setPtrHandler(new HomePageRefreshHandler(this));
		// Horizontal drags are ignored so the banner carousel can be swiped. With
		// setPullToRefresh(false), refresh starts on release once the pull reaches 1.2 times the
		// header height.
		refreshLayout.disableWhenHorizontalMove(true);
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(1000);
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
	}

	/**
	 * Unguarded and unpaged; used both for a full reload and, with refreshFlag "1", for refreshing
	 * the red dot alone.
	 */
	final void loadModuleBanner() {
		HashMap params = new HashMap();
		params.put("biz_name", "0");
		String postData = ApiResponseParser.encodeParamsWithUser(params);
		this.httpPost(ApiUrls.moduleBannerUrl, "GET_MODULE_BANNER", postData);
	}

	final void loadBanners() {
		if (!isLoadingBanners) {
			HashMap params = new HashMap();
			// The page number is passed as an Integer, while the other request parameters in this
			// class are strings.
			params.put("current_page", currentPage);
			String postData = ApiResponseParser.encodeParamsWithUser(params);
			isLoadingBanners = true;
			this.httpPost(ApiUrls.bannersUrl, "GET_BANNERS", postData);
		}
	}

	private AbsListView.OnScrollListener scrollListener = new HomePageScrollListener(this);

	/**
	 * A null or empty list shows the single default drawable. The item click listener is attached
	 * only when a list was given, even an empty one.
	 */
	private void showBanners(ArrayList bannerList) {
		if (bannerList == null) {
			bannerGallery.initBanners(getActivity(), null, new int[] { R.drawable.home_banner_default_bg }, 4000, bannerIndicator, R.drawable.home_banner_indicator_on, R.drawable.home_banner_indicator_off);
		} else {
			Banner[] imageurls = new Banner[bannerList.size()];
			for (int i = 0; i < bannerList.size(); i++) {
				Banner obj = (Banner) bannerList.get(i);
				imageurls[i] = obj;
			}
			if (imageurls.length > 0) {
				bannerGallery.initBanners(getActivity(), imageurls, null, 4000, bannerIndicator, R.drawable.home_banner_indicator_on, R.drawable.home_banner_indicator_off);
			} else {
				bannerGallery.initBanners(getActivity(), null, new int[] { R.drawable.home_banner_default_bg }, 4000, bannerIndicator, R.drawable.home_banner_indicator_on, R.drawable.home_banner_indicator_off);
			}
			bannerGallery.setMyOnItemClickListener(new HomePageBannerListener(this, bannerList));
		}
	}

	@Override
	public void httpPostBack(String actionName, String json) {
		super.httpPostBack(actionName, json);
		// Ends any pull-to-refresh on every reply, whichever action it belongs to.
		this.refreshLayout.refreshComplete();
		if (actionName.equals("GET_MODULE_BANNER")) {
			HashMap data = ApiResponseParser.parseHomeBanners(json);
			// A missing redCount is treated like zero and hides the dot.
			if (data.containsKey("redCount")) {
				if ((Integer) data.get("redCount") > 0) {
					this.redDotImage.setVisibility(View.VISIBLE);
				} else {
					this.redDotImage.setVisibility(View.GONE);
				}
			} else {
				this.redDotImage.setVisibility(View.GONE);
			}
			// Resetting the flag here means later onResume calls stop re-posting the module
			// request.
			if (refreshFlag.equals("1")) {
				refreshFlag = "0";
			} else {
				if (data.containsKey("banners")) {
					bannerList = (ArrayList) data.get("banners");
					showBanners(bannerList);
					// Clearing before the delayed runnable drops the previous pages so the refresh
					// starts from an empty list.
					this.travelList.clear();
					contentAdapter.notifyDataSetChanged();
					new Handler().postDelayed(new HomePageRefreshRunnable(this), 500);
				}
			}
		} else if (actionName.equals("GET_BANNERS")) {
			isLoadingBanners = false;
			this.hideLoadView();
			HashMap data = ApiResponseParser.parseBannerList(json);
			if (data.containsKey("banners")) {
				ArrayList itemList = (ArrayList) data.get("banners");
				// The end of the list is reached only on an empty page. On page 1 this shows
				// permission_denied, on later pages no_more_data.
				if (itemList != null && itemList.size() > 0) {
					for (Banner userProfile : (ArrayList<Banner>) itemList) {
						travelList.add(userProfile);
					}
					// Inside this branch travelList is never empty, so the first test is always
					// false and bannerList is not read.
					if (travelList.size() <= 0 && bannerList.size() <= 0) {
						this.showBanners(null);
						this.contentListView.setVisibility(View.VISIBLE);
					} else {
						this.emptyLayout.setVisibility(View.GONE);
						this.contentListView.setVisibility(View.VISIBLE);
					}
					contentAdapter.notifyDataSetChanged();
					this.currentPage++;
					isBottom = false;
				} else {
					isBottom = true;
					if (currentPage == 1) {
						this.showToast(R.string.permission_denied);
					} else {
						this.showToast(R.string.no_more_data);
					}
				}
			} else {
				// A reply without banners ends paging. The default carousel is shown only when
				// neither the list nor the last banner list has anything.
				isBottom = true;
				this.showToast(R.string.permission_denied);
				if (travelList.size() <= 0 && (bannerList == null || bannerList.size() <= 0)) {
					this.showBanners(null);
					this.contentListView.setVisibility(View.VISIBLE);
				} else {
					this.emptyLayout.setVisibility(View.GONE);
					this.contentListView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void notNetWordCommect(String actionName, String json) {
		super.notNetWordCommect(actionName, json);
		// Only GET_BANNERS has an in-flight flag to clear; a failed module-banner request just
		// ends the refresh and hides the loading view.
		if (actionName.equals("GET_BANNERS")) {
			isLoadingBanners = false;
		}
		this.refreshLayout.refreshComplete();
		this.hideLoadView();
		// With nothing loaded, the default carousel is shown so the header is not blank.
		if (this.travelList.size() == 0) {
			this.showBanners(null);
			this.contentListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with both code 2 values is handled; an empty city leaves the saved city
		// and label unchanged.
		if (requestCode == 2 && resultCode == 2) {
			String city = data.getStringExtra("city");
			if (!StringUtil.isNull(city)) {
				// commit() writes the preference synchronously before the label is updated.
				BirdRvApplication.getInstance().prefs.edit().putString("city", city).commit();
				this.cityText.setText(city);
			}
		}
	}
}
