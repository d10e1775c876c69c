/*
 * Shows hourly rental vehicles in a list under a banner header. They are filtered by the option id
 * from the launching intent and by filters returned from a screening screen. getTrailerList resets
 * the page to 1; its reply refills the banner from the story list and posts TrailerListLoader 500
 * ms later. Vehicles are added only by replies to getTrailerListPage: a non-empty page is appended
 * and advances current_page, while an empty page sets isBottom. isLoading keeps at most one page
 * request outstanding, and both the reply and the no-network callback clear it.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.MyAdGallery;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 时租车预约页面
 */
public class TrailerReservationListActivity extends BaseActivity
{
	
	/**
	 * Request keys; httpPostBack tells the two replies apart by comparing against them.
	 */
	private final String GET_LIMOUSINE_LIST_BY_TYPE = "GET_LIMOUSINE_LIST_BY_TYPE";
	private final String GET_LIMOUSINE_LIST_BY_TYPE_PAGE = "GET_LIMOUSINE_LIST_BY_TYPE_PAGE";
	/**
	 * Request code for the screening screen; onActivityResult acts only on this code together with
	 * RESULT_OK.
	 */
	private final int RESULT_SCREENING = 1; // 筛选
	private RelativeLayout no_content_rl;// 没有更多内容
	private TextView right_text;
	ListView type_listview;
	private View header;
	private MyAdGallery banner_img;
	private LinearLayout point;
	/**
	 * Starts as the intent's "option_id" extra and is replaced by each screening result.
	 */
	String option_id = "";// 由回退传回，时租车分类ID
	private String city_id = "";// 由回退传回，可能为空，城市ID
	String city_name = "";// 可能为空
	private String limousine_type_id = "";// 用户购买旅行类型
	private String use_start_date = "";// 旅行开始时间
	private String use_end_date = "";	// 旅行结束时间
	/**
	 * Next page to ask for. getTrailerList resets it to 1, and only a non-empty page reply moves
	 * it forward.
	 */
	private int current_page = 1;		// 当前请求页
	/**
	 * Same list object the adapter shows, so items are added or cleared here and then
	 * notifyDataSetChanged is called.
	 */
	ArrayList<Limousine> limousines;		//给用户浏览
	com.lanlalor.birdrv.adapter.LimousineListAdapter adapter;
	/**
	 * Banner entries; each is a map whose "file_path" value becomes one banner image URL.
	 */
	private ArrayList StoryList;
	String option_name;
	private ImageView noneImg;
	private TextView noneText;
	private RelativeLayout noneRl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trailer_reservation_list);

		// 初始化组件
		no_content_rl = (RelativeLayout) this.findViewById(R.id.no_content_rl);
		right_text = (TextView) this.findViewById(R.id.right_text);
		type_listview = (ListView) this.findViewById(R.id.type_listview);
		header = View.inflate(this, R.layout.view_tariler_header, null);
		banner_img = (MyAdGallery) header.findViewById(R.id.banner_img);
		point = (LinearLayout) header.findViewById(R.id.point);
		noneImg = (ImageView) this.findViewById(R.id.none_img);
		noneText = (TextView) this.findViewById(R.id.none_text);
		noneRl = (RelativeLayout) this.findViewById(R.id.none_rl);
		no_net_rl = (RelativeLayout) this.findViewById(R.id.no_net_rl);

		// The header is added before setAdapter, which ListView on older platform versions
		// requires.
		type_listview.addHeaderView(header);
		limousines = new ArrayList();
		adapter = new com.lanlalor.birdrv.adapter.LimousineListAdapter(this, limousines);
		type_listview.setAdapter(adapter);
		
		type_listview.setOnItemClickListener(new TrailerListItemClickListener(this));
		
		right_text.setOnClickListener(new TrailerListClickListener(this));
		
		StoryList = new ArrayList();
		option_id = this.getIntent().getStringExtra("option_id");
		option_name = this.getIntent().getStringExtra("option_name");

		type_listview.setOnScrollListener(onScrollListener);
		
		// The first load uses an empty city name, so only option_id from the intent filters it.
		this.showLoadView();
		getTrailerList("");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	/**
	 * 获取时租车列表
	 */
	private void getTrailerList(String cityName)
	{
		// Builds the full filter set from the fields, with the city name taken from the argument,
		// after the page is reset so new filters start again from page 1.
		current_page = 1;
		HashMap<String, Object> keyValue = new HashMap<String, Object>();
		keyValue.put("option_id", option_id);// 由回退传回，时租车分类ID
		keyValue.put("city_id", city_id);// 由回退传回，可能为空，城市ID
		keyValue.put("city_name", cityName);// 可能为空
		keyValue.put("limousine_type_id", limousine_type_id);// 用户购买旅行类型
		keyValue.put("use_start_date", use_start_date);// 旅行开始时间
		keyValue.put("use_end_date", use_end_date);// 旅行结束时间
		keyValue.put("current_page", current_page);
		String params = ApiResponseParser.encodeParamsWithUser(keyValue);
		httpPost(ApiUrls.limousineListByTypeUrl, GET_LIMOUSINE_LIST_BY_TYPE, params);
	}

	private boolean isLoading = false;
	/**
	 * Calls made while a page request is outstanding are dropped. current_page is sent as it is
	 * and is advanced only when the reply brings items.
	 */
	final void getTrailerListPage(String cityName) {
		if (!isLoading){
			HashMap<String, Object> keyValue = new HashMap<String, Object>();
			keyValue.put("option_id", option_id);// 由回退传回，时租车分类ID
			keyValue.put("city_id", city_id);// 由回退传回，可能为空，城市ID
			keyValue.put("city_name", cityName);// 可能为空
			keyValue.put("limousine_type_id", limousine_type_id);// 用户购买旅行类型
			keyValue.put("use_start_date", use_start_date);// 旅行开始时间
			keyValue.put("use_end_date", use_end_date);// 旅行结束时间
			keyValue.put("current_page", current_page);
			String params = ApiResponseParser.encodeParamsWithUser(keyValue);
			// The flag is set before posting, so repeated scroll events cannot send the same page
			// twice.
			isLoading = true;
			httpPost(ApiUrls.limousineListPageByTypeUrl, GET_LIMOUSINE_LIST_BY_TYPE_PAGE, params);
		}
		
	}
	//设置banner
	private void setBanner(ArrayList StoryList)
	{
		// Each story's "file_path" becomes one banner URL; a null or empty list shows the local
		// placeholder image instead.
		if (StoryList != null && StoryList.size() > 0)
		{
			String[] urls = new String[StoryList.size()];
			for (int i = 0; i < StoryList.size(); i++)
			{
				HashMap story = (HashMap) StoryList.get(i);
				urls[i] = story.get("file_path").toString();
			}
			banner_img.init(TrailerReservationListActivity.this, urls, null, 4 * 1000, point,
					R.drawable.circles_blue, R.drawable.circles_write);
		}
		else
		{
			// 将本地默认图片设置为广告页的内容
			banner_img.init(TrailerReservationListActivity.this, null,
					new int[] { R.drawable.activity_publish_none }, 4 * 1000, point,
					R.drawable.circles_blue, R.drawable.circles_write);
		}
		// The click listener gets the same list the images were built from, so click positions
		// line up with the stories.
		banner_img.setMyOnItemClickListener(new TrailerReservationItemClickListener(TrailerReservationListActivity.this, StoryList));
	}
	

	/**
	 * Every reply, of either key, hides the loading view and dialog and makes the list visible
	 * before the reply is parsed.
	 */
	@Override
	public void httpPostBack(String key, String value)
	{
		super.httpPostBack(key, value);
		LogUtil.d("", value, true);
		this.hideLoadView();
		this.dismissLoadDialog();
		type_listview.setVisibility(View.VISIBLE);
		
		if (key.equals(GET_LIMOUSINE_LIST_BY_TYPE))
		{
			HashMap<String, Object> data = ApiResponseParser.parseLimousineList(value);
			ArrayList list = null;
			if (data.containsKey("LimousineList"))
			{
				list = (ArrayList) data.get("LimousineList");
			}
			if (data.containsKey("StoryList"))
			{
				list = (ArrayList) data.get("StoryList");
				// The old banner entries are cleared before the copy, so reloading after a new
				// screening does not stack duplicates.
				StoryList.clear();
				for (HashMap map : (ArrayList<HashMap>) list)
				{
					StoryList.add(map);
				}
				setBanner(StoryList);
				// The loader runs 500 ms later on the thread that created this Handler.
				new Handler().postDelayed(new TrailerListLoader(this), 500);
			}
		}else if (key.equals(GET_LIMOUSINE_LIST_BY_TYPE_PAGE)){
			// Cleared first, so the next page can be asked for even when this reply brings
			// nothing.
			this.isLoading = false;
			HashMap<String, Object> data = ApiResponseParser.parseLimousineList(value);
			ArrayList list = null;
			if (data.containsKey("LimousineList"))
			{
				list = (ArrayList) data.get("LimousineList");
				if (list != null && list.size() > 0)
				{
					current_page++;
					isBottom = false;
					for (Limousine info : (ArrayList<Limousine>) list)
					{
						limousines.add(info);
					}
					noneRl.setVisibility(View.GONE);
					noneImg.setVisibility(View.GONE);
					noneText.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}
				else
				{
					isBottom = true;
					// The page is still 1 only if no page has come back non-empty since the last
					// reset. Example: new filters give an empty first page, so the empty-state
					// views are shown; a later empty page shows the "no more" toast instead.
					if (current_page == 1)
					{
						noneRl.setVisibility(View.VISIBLE);
						noneImg.setVisibility(View.VISIBLE);
						noneText.setVisibility(View.VISIBLE);
					}
					else
					{
						this.showToast(R.string.rv_not_more);
					}
				}
			}
			
			// A page reply may also carry banner stories, which replace the current banner.
			if (data.containsKey("StoryList"))
			{
				list = (ArrayList) data.get("StoryList");
				StoryList.clear();
				for (HashMap map : (ArrayList<HashMap>) list)
				{
					StoryList.add(map);
				}
				setBanner(StoryList);
			}
		}
	}
	
	@Override
	public void notNetWordCommect(String key, String message)
	{
		super.notNetWordCommect(key, message);
		// Clearing the flag lets a later scroll retry the same page after a network failure.
		this.isLoading = false;
		this.hideLoadView();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The old vehicles are cleared first, so they are not shown under the new filters while
		// the reload runs. Any extra missing from the result sets its field to null.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == RESULT_SCREENING)
			{
				limousines.clear();
				adapter.notifyDataSetChanged();
				option_id = data.getStringExtra("option_id");
				city_id = data.getStringExtra("city_id");
				city_name = data.getStringExtra("city_name");
				limousine_type_id = data.getStringExtra("limousine_type_id");
				use_start_date = data.getStringExtra("use_start_date");
				use_end_date = data.getStringExtra("use_end_date");
				this.showLoadDialog("正在加载...");
				getTrailerList(city_name);
			}
		}
	}
	
	/**
	 * Built when the activity is constructed and attached to the list in onCreate.
	 */
	private AbsListView.OnScrollListener onScrollListener = new TrailerReservationScrollListener(this);
	/**
	 * True after a page came back empty; false again after a non-empty page.
	 */
	boolean isBottom = false;
}
