/*
 * Shows a paged list of activities under a header holding a banner, a period selector and a city
 * name. Startup requests the banner; its reply resets page to 1, fills the banner and, 500 ms
 * later, posts GameActivityRefreshRunnable. getActivitys sends at most one list request at a time
 * and records its period and page; httpPostBack drops a reply whose period or page no longer match
 * and requests again. Each non-empty page is appended and advances page, and an empty one sets
 * isBottom. A city chosen in a picker clears the list and restarts from the banner request.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.ActivisAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.ActivityInfo;
import com.lanlalor.birdrv.bean.Banner;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.BannerGallery;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游乐
 * 动态
 */
public class GameActivity extends BaseActivity {
	private RelativeLayout no_content_rl;
	private RelativeLayout search_rl;
	/**
	 * Shared with the adapter: pages are appended in httpPostBack and the list is cleared when the
	 * city changes.
	 */
	ArrayList activisList;
	ListView activitis_list;
	ActivisAdapter adapter; 
	/**
	 * Next page to request; it advances only after a non-empty reply.
	 */
	int page = 1;
	/**
	 * Set after an empty reply and cleared by a non-empty one.
	 */
	boolean isBottom = false;
	private View activisHeader;
	private BannerGallery banner_img;
	private LinearLayout point;
	private RadioGroup date_group;
	private TextView city_name_text;
	/**
	 * Set just before a list request and cleared on its reply or on a network failure, so
	 * getActivitys ignores calls in between.
	 */
	private boolean isLoading=false;
	/**
	 * The period and page the outstanding request asked for; a reply for another period or page is
	 * dropped.
	 */
	private String loading_type;
	private int loading_page;
	private static final String GETACTIVITYS = "GETACTIVITYS";
	private static final String GET_MODULE_BANNER = "GET_MODULE_BANNER";
	/**
	 * Current period, "week" by default; compared with loading_type when a reply arrives.
	 */
	String type = "week";
	private String activity_name="";
	/**
	 * Sent as city_name; empty until a city comes back from the picker.
	 */
	private String cityName="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_game);
		activitis_list = (ListView) findViewById(R.id.activitis_list);
		search_rl = (RelativeLayout) findViewById(R.id.search_rl);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		activisHeader = View.inflate(this, R.layout.layout_activity_top, null);
		banner_img = (BannerGallery) activisHeader.findViewById(R.id.banner_img);
		point = (LinearLayout) activisHeader.findViewById(R.id.point);
		date_group = (RadioGroup) activisHeader.findViewById(R.id.date_group);
		city_name_text = (TextView) activisHeader.findViewById(R.id.city_name_text);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		
		// The header is added before setAdapter, which older ListView versions require, and it
		// shifts item positions by one.
		activitis_list.addHeaderView(activisHeader);
		//初始化列表
		activisList = new ArrayList();
		adapter = new ActivisAdapter(this, activisList);
		activitis_list.setAdapter(adapter);
		activitis_list.setOnScrollListener(onScrollListener);
		activitis_list.setOnItemClickListener(onItemClickListener);
		//日期点击
		date_group.setOnCheckedChangeListener(onCheckedChangeListener);
		search_rl.setOnClickListener(new GameActivityClickListener(this));
		city_name_text.setOnClickListener(new GameActivityClickListener(this));
		// The loading view stays until a list reply or a network failure hides it.
		showLoadView();
		//获取顶部banner图
		setGetModuleBanner();
	}
	//日期点击接口
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new GameTypeChangeListener(
			this);
	
	//item点击接口
	private AdapterView.OnItemClickListener onItemClickListener = new ActivisItemClickListener(
			this);
	
	//下拉接口
	private AbsListView.OnScrollListener onScrollListener = new ActivisScrollListener(this);
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 ＊ @param type
	 */
	final void getActivitys(String type) {
		// Calls made while a request is pending are dropped rather than queued; after a period
		// switch the reply to that request asks for the new period's page.
		if (!isLoading) {
			String url = ApiUrls.activitysUrl;
			HashMap<String, Object> fields = new HashMap<String, Object>();
			fields.put("current_page", page);
			fields.put("campsite_id", "");
			fields.put("activity_name", "");
			fields.put("type", type);
			fields.put("city_name", cityName);
			String params = ApiResponseParser.encodeParamsWithUser(fields);
			// The period and page are recorded before posting so httpPostBack can tell whether its
			// reply is still wanted.
			isLoading = true;
			loading_type = type;
			loading_page = page;
			httpPost(url, GETACTIVITYS, params);
		}
	}

	/**
	 ＊ 获取游乐,动态模块轮播图
	 */
	private void setGetModuleBanner() {
		String url = ApiUrls.moduleBannerUrl;
		HashMap<String, Object> fields = new HashMap<String, Object>();
		fields.put("biz_name", "app_activity");
		String params = ApiResponseParser.encodeParamsWithUser(fields);
		httpPost(url, GET_MODULE_BANNER, params);
	}
	
	/**
	 * 数据配置
	 ＊ @param banners
	 */
	private void setGetModuleBannerContent(ArrayList banners){
		// A non-empty list becomes the banner set, rotating every 4000 ms, with a click callback;
		// an empty list shows the default drawable and no callback.
		Banner[] infos = new Banner[banners.size()];
		if(infos.length>0){
			for(int i=0;i<banners.size();i++){
				infos[i] = (Banner) banners.get(i);
			}
			if(infos.length>0){
				banner_img.initBanners(GameActivity.this, infos, null, 4000, point, R.drawable.point_focused, R.drawable.point_normal);
			}else{
				banner_img.initBanners(GameActivity.this, null, new int[]{R.drawable.default_home_banner},4000,point,R.drawable.point_focused,R.drawable.point_normal);
			}
			banner_img.setMyOnItemClickListener(new ActivisDetailCallback(this,banners));
		}else{
			banner_img.initBanners(GameActivity.this, null, new int[]{R.drawable.default_home_banner},4000,point,R.drawable.point_focused,R.drawable.point_normal);
		}
	}
	
	@Override
	public void httpPostBack(String type,String response){
		super.httpPostBack(type, response);
		if(type.equals(GET_MODULE_BANNER)){
			HashMap<String, Object> map = ApiResponseParser.parseHomeBanners(response);
			if(map.containsKey("redCount")){
				int redCount = (Integer) map.get("redCount");
			}
			// Starts the refresh, and a reload after a city change, from the first page.
			page = 1;
			// The list refresh is scheduled only when the reply carries a "banners" entry.
			if(map.containsKey("banners")){
				ArrayList data = (ArrayList) map.get("banners");
				setGetModuleBannerContent(data);
				//刷新列表
				new Handler().postDelayed(new GameActivityRefreshRunnable(this), 500);
			}
		}else if(type.equals(GETACTIVITYS)){
			isLoading = false;
			// E.g. a "week" request is pending and the period is switched: its reply fails this
			// test and a request is sent for the new period at the current page.
			if (!this.type.equals(loading_type) || loading_page != page) {
				// The period changed while this page loaded: the page is dropped and the new
				// period's asked for.
				getActivitys(this.type);
				return;
			}
			dismissLoadDialog();
			ArrayList databaseList=ApiResponseParser.parseActivityList(response);
			// E.g. ten items on page 1 are appended and page becomes 2, so the next scroll asks
			// for page 2.
			if(databaseList!=null&&databaseList.size()>0){// 有下一页
				no_content_rl.setVisibility(View.GONE);
				for (int i = 0; i < databaseList.size(); i++) {
					ActivityInfo travelInfo = (ActivityInfo) databaseList.get(i);
					activisList.add(travelInfo);
				}
				page++;
				isBottom = false;
				adapter.notifyDataSetChanged();
			} else {
				isBottom = true;
				// An empty first page shows the no-content view; an empty later page only shows
				// the end-of-list toast.
				if(page == 1){
					no_content_rl.setVisibility(View.VISIBLE);
				}else{
					showToast(R.string.bottom_hint);
				}
			}
			hideLoadView();
			activitis_list.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void notNetWordCommect(String type,String response){
		super.notNetWordCommect(type, response);
		// Clearing the flag lets a later call post again; the no-network view appears only when
		// nothing has been loaded.
		isLoading = false;
		hideLoadView();
		if(activisList.size()==0){
			no_net_rl.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==2&&resultCode==2){
			//过滤城市名
			String cityName = data.getStringExtra("city");
			if(!StringUtil.isNull(cityName)){
				// Old results are cleared right away; page goes back to 1 when the banner reply
				// arrives.
				activisList.clear();
				adapter.notifyDataSetChanged();
				city_name_text.setText(cityName);
				this.cityName = cityName;
				showLoadDialog("正在加载...");
				// 获取轮播图
				setGetModuleBanner();
			}
		}
	}
}
