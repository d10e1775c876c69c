/*
 * Shows a campsite list with a banner header and city, theme and play filter buttons. Startup
 * first asks for banners together with areas, gameplays and options. Each of those filter lists
 * gets an extra first entry with an empty id, and VisitCampLoader is posted 500 ms later.
 * getCampsite keeps one page request outstanding and records the filters and page it asked for in
 * loading_filter. A reply whose filters no longer match area, option, game and current_page is
 * dropped and asked for again. Non-empty pages are appended to campsites and advance current_page;
 * an empty page sets isbottom.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.BirdRvApplication;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.Campsite;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.MyAdGallery;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *
 * 走营地列表
 */
public class VisitCampActivity extends BaseActivity
{
	private final String GET_CAMPSTIE = "GET_CAMPSTIE";
	private final String GET_BANNERS = "GET_BANNERS";
	private RelativeLayout visitCampRl;// 走营地布局
	private RelativeLayout search_rl;// 首页搜索布局
	private RelativeLayout no_data_rl;// 没有数据
	private View header;
	private MyAdGallery banner_img;
	private LinearLayout point;
	Button city_btn;
	Button theme_btn;
	Button play_btn;
	int CAMP_INDEX = 0;
	public static int CAMP_CITY = 1;// 城市
	public static int CAMP_THEME = 2;// 主题
	public static int CAMP_PALY = 3;// 玩法
	ListView visit_camp_list;
	/**
	 * Filled from the banner reply and null until then; index 0 is the added entry with an empty
	 * id.
	 */
	ArrayList<HashMap> areas;
	private ArrayList banners;
	/**
	 * Same list object the adapter shows; pages are appended here before notifyDataSetChanged.
	 */
	ArrayList<Campsite> campsites;
	ArrayList<HashMap> options;
	ArrayList<HashMap> gameplays;
	com.lanlalor.birdrv.adapter.CampAdapter mAdapter;
	com.lanlalor.birdrv.popup.CampFilterPopup mPopWindow;
	private VisitCampClickListener mOnCliskListener;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visit_camp);
		visit_camp_list = (ListView) findViewById(R.id.visit_camp_list);
		search_rl = (RelativeLayout) findViewById(R.id.search_rl);
		visitCampRl = (RelativeLayout) findViewById(R.id.visit_camp_rl);
		
		mOnCliskListener = new VisitCampClickListener(this);
		search_rl.setOnClickListener(mOnCliskListener);
		
		header = View.inflate(this, R.layout.view_visit_camp_header, null);
		banner_img = (MyAdGallery) header.findViewById(R.id.banner_img);
		point = (LinearLayout) header.findViewById(R.id.point);
		city_btn = (Button) header.findViewById(R.id.city_btn);
		theme_btn = (Button) header.findViewById(R.id.theme_btn);
		play_btn = (Button) header.findViewById(R.id.play_btn);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		no_data_rl = (RelativeLayout) findViewById(R.id.no_data_rl);
		
		// The header is added before setAdapter, which ListView on older platform versions
		// requires.
		visit_camp_list.addHeaderView(header);

		campsites = new ArrayList();
		mAdapter = new com.lanlalor.birdrv.adapter.CampAdapter(this, campsites);
		visit_camp_list.setAdapter(mAdapter);

		visitCampRl.setOnClickListener(mOnCliskListener);
		city_btn.setOnClickListener(mOnCliskListener);
		theme_btn.setOnClickListener(mOnCliskListener);
		play_btn.setOnClickListener(mOnCliskListener);
		

		visit_camp_list.setOnItemClickListener(new VisitCampItemClickListener(this));
		visit_camp_list.setOnScrollListener(new VisitCampScrollListener(this));
		mAdapter.notifyDataSetChanged();
		this.showLoadView();
		// Only the banner request starts here; the campsite list is not asked for from onCreate.
		getBanners();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Auto scroll runs only while the screen is in the foreground; onPause stops it.
		banner_img.startAutoScroll();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		banner_img.stopAutoScroll();
	}
	/**
	 * 设置banner页
	 * 
	 * @param banners
	 */
	private void setBanner(ArrayList banners)
	{
		// Each banner's "banner_pic" becomes one URL; a null or empty list shows the local
		// placeholder image, as the no-network path does.
		if (banners != null && banners.size() > 0)
		{
			String[] urls = new String[banners.size()];
			for (int i = 0; i < banners.size(); i++)
			{
				HashMap story = (HashMap) banners.get(i);
				urls[i] = story.get("banner_pic").toString();
			}
			banner_img.init(VisitCampActivity.this, urls, null, 4 * 1000, point,
					R.drawable.circles_blue, R.drawable.circles_write);
		}
		else
		{
			// 将本地默认图片设置为广告页的内容
			banner_img.init(VisitCampActivity.this, null,
					new int[] { R.drawable.activity_publish_none }, 4 * 1000, point,
					R.drawable.circles_blue, R.drawable.circles_write);
		}
			banner_img.setMyOnItemClickListener(new CampBizClickListener(VisitCampActivity.this,
					banners));
	}
	
	/**
	 * 获取营地banner
	 */
	final void getBanners(){
		// POST请求服务器
		HashMap<String, Object> keyValue = new HashMap<String, Object>();
		// biz_name selects which module's banners, areas, gameplays and options the server
		// returns.
		keyValue.put("biz_name", "app_campsite");// 营地
		String params = ApiResponseParser.encodeParamsWithUser(keyValue);
		httpPost(ApiUrls.moduleBannerUrl, GET_BANNERS, params);
	}
	/**
	 * Sends nothing while a request is outstanding. When chooseCity is set, area_name is the saved
	 * city with its last character dropped if the city contains 市, or 深圳 when it is empty;
	 * otherwise area_name is sent empty.
	 */
	final void getCampsite(String area_id,String area_name, String option_id, String gameplay_id,
			String campsite_name){
		if(!isLoading){
			HashMap<String, Object> keyValue = new HashMap<String, Object>();
			keyValue.put("current_page", current_page);
			if(chooseCity){
				String city = BirdRvApplication.getInstance().prefs.getString("city", "");
				if(city.contains("市")){
					city = city.substring(0,city.length() -1);
				}
				if(!TextUtils.isEmpty(city)){
					keyValue.put("area_name", city);
				}else{
					keyValue.put("area_name", "深圳");
				}
			}else{
				keyValue.put("area_name", "");
			}
			keyValue.put("area_id", area_id);
			keyValue.put("option_id", option_id);
			keyValue.put("gameplay_id", gameplay_id);
			keyValue.put("campsite_name", campsite_name);
			String params = ApiResponseParser.encodeParamsWithUser(keyValue);
			isLoading = true;
			// Example: area_id "3", option_id "", gameplay_id "5" and page 1 give "3//5/1", which
			// the reply compares against.
			loading_filter = area_id + "/" + option_id + "/" + gameplay_id + "/" + current_page;
			httpPost(ApiUrls.campsiteUrl, GET_CAMPSTIE, params);
		}
	}
	
	/** 网络请求返回 */
	@SuppressWarnings("rawtypes")
	@Override
	public void httpPostBack(String key, String value)
	{
		super.httpPostBack(key, value);
		//解析地区banner以及玩法
		if (key.equals(GET_BANNERS))
		{

			HashMap<String, Object> data = ApiResponseParser.parseAreasBannersGameplays(value);
			if(data.containsKey("areas")){
				areas = (ArrayList) data.get("areas");
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("area_id", "");
				map.put("area_name", "全部");
				areas.add(0,map);
			}
			if(data.containsKey("banners")){
				banners = (ArrayList) data.get("banners");
				setBanner(banners);
			}
			if(data.containsKey("gameplays")){
				gameplays = (ArrayList) data.get("gameplays");
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("gameplay_id", "");
				map.put("gameplay_name", "全部");
				gameplays.add(0,map);
			}
			if(data.containsKey("options")){
				options = (ArrayList) data.get("options");
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("option_id", "");
				map.put("campsite_option", "全部");
				options.add(0,map);
			}
			new Handler().postDelayed(new VisitCampLoader(this), 500);
		}else if(key.equals(GET_CAMPSTIE)){
			
			this.isLoading = false;
			// Example: the request was for "3//5/1", and area is now "4", so "4//5/1" differs; the
			// page is not shown and a request with the current fields goes out. isLoading was
			// cleared just before, so that request is not blocked.
			if (!(area + "/" + option + "/" + game + "/" + current_page).equals(loading_filter)) {
				// The filter changed while this page loaded: the page is dropped and the new
				// filter's asked for.
				getCampsite(area, "", option, game, "");
				return;
			}
			HashMap<String, Object> data = ApiResponseParser.parseCampsiteList(value);
			this.hideLoadView();
			// A reply without a "campsite" entry is treated as the end of the list.
			if(data.containsKey("campsite")){
				ArrayList list = (ArrayList) data.get("campsite");
				if(list.size() >0){
					no_data_rl.setVisibility(View.GONE);
					for(Campsite campsite : (ArrayList<Campsite>) list){
						campsites.add(campsite);
					}
					mAdapter.notifyDataSetChanged();
					current_page ++;
					isbottom = false;
					visitCampRl.setVisibility(View.GONE);
					visit_camp_list.setVisibility(View.VISIBLE);
					
				}else{
					isbottom = true;
					// Page 1 returning nothing means no campsites match, so the no-data view is
					// shown; a later empty page only toasts.
					if(current_page == 1){
						no_data_rl.setVisibility(View.VISIBLE);
						this.showToast(R.string.rv_no_data);
					}else{
						this.showToast(R.string.rv_not_more);
					}
				}
			}else{
				isbottom = true;
				this.showToast(R.string.rv_no_data);
			}
		}
	}
	
	@Override
	public void notNetWordCommect(String key, String message)
	{
		super.notNetWordCommect(key, message);
		// Only the campsite request sets isLoading, so only its failure clears it.
		if(key.equals(GET_CAMPSTIE)){
			this.isLoading = false;
		}
		this.hideLoadView();
		// When nothing has loaded yet, the placeholder banner is set up, and then both the banner
		// and the list are hidden.
		if(campsites.size() == 0){
			//网络无法连接默认显示界面
			setBanner(null);
			banner_img.setVisibility(View.GONE);
			visit_camp_list.setVisibility(View.GONE);
		}
	}
	/**
	 * Next campsite page to ask for; it goes up by one only after a page with items.
	 */
	int current_page = 1;
	/**
	 * True after an empty or missing campsite page; false again after a page with items.
	 */
	boolean isbottom = false;
	/**
	 * Decides whether getCampsite sends the saved city as area_name or an empty one.
	 */
	boolean chooseCity = false;
	private boolean isLoading = false;
	/**
	 * The filters and page the outstanding request asked for; a reply for others is dropped.
	 */
	private String loading_filter;
	/**
	 * Current filter choices; each campsite reply is checked against them together with
	 * current_page.
	 */
	String area = "";
	String game = "";
	String option = "";
}
