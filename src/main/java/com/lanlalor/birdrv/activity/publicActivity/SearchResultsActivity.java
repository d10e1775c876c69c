/*
 * Paged search results for activities whose name matches the "search_content" extra. Each request
 * posts current_page and the keyword, and every reply's items are appended to activisList behind
 * ActivisAdapter. page advances only when a reply has items, and isBottom records whether the last
 * page came back empty; the scroll and item listeners receive this activity. no_net_rl is a field
 * inherited from the base class.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.ActivisAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.ActivityInfo;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索结果
 */
public class SearchResultsActivity extends BaseActivity {

	// 获取搜索活动列表
	private static final String GETACTIVITYS = "GETACTIVITYS";

	ArrayList activisList;
	private ActivisAdapter activisAdapter;

	// 暂无内容
	private RelativeLayout no_content_rl;

	ListView activitis_list;

	/**
	 * One-based, so the first request sends page 1.
	 */
	private int page = 1;

	// 是否滑动至底部
	boolean isBottom = false;

	String search_content="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitity_search_results);
		activitis_list = (ListView) findViewById(R.id.activitis_list);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		
		// Replaces the "" initializer, and becomes null if the extra is missing.
		search_content=getIntent().getStringExtra("search_content");
		activisList = new ArrayList();
		activisAdapter = new ActivisAdapter(this, activisList);
		activitis_list.setAdapter(activisAdapter);
		activitis_list.setOnScrollListener(onScrollListener);
		activitis_list.setOnItemClickListener(new SearchResultsItemClickListener(this));
		showLoadView();
		getActivitys(search_content);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	/**
	 * 获取搜索活动列表
	 */
	final void getActivitys(String keyword) {
		HashMap map = new HashMap();

		map.put("current_page", page);
		// campsite_id and type are always sent as empty strings; only activity_name carries the
		// keyword.
		map.put("campsite_id", "");
		map.put("activity_name", keyword);
		map.put("type", "");

		String params = ApiResponseParser.encodeParamsWithUser(map);

		httpPost(ApiUrls.activitysUrl, GETACTIVITYS, params);
	}

	@Override
	public void httpPostBack(String tag, String json) {
		super.httpPostBack(tag, json);
		hideLoadView();
		// The list is shown on every reply, even an empty one.
		activitis_list.setVisibility(View.VISIBLE);
		if (tag.equals(GETACTIVITYS)) {
			ArrayList list = ApiResponseParser.parseActivityList(json);
			// A null list counts as empty. For example, if page 1 returns 10 items they are
			// appended, page becomes 2 and isBottom is false. If page 2 then returns nothing,
			// isBottom becomes true, all_loaded is toasted and page stays 2.
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					no_content_rl.setVisibility(View.GONE);
					ActivityInfo t = (ActivityInfo) list.get(i);
					activisList.add(t);
				}
				page++;
				isBottom = false;
				activisAdapter.notifyDataSetChanged();
			} else {
				isBottom = true;
				if (page == 1) {
					no_content_rl.setVisibility(View.VISIBLE);
				} else {
					showToast(R.string.all_loaded);
				}
			}
		}

	}

	

	@Override
	public void notNetWordCommect(String tag, String httpFinalUrl) {
		super.notNetWordCommect(tag, httpFinalUrl);
		// page and isBottom are unchanged, so the next request asks for the same page again.
		hideLoadView();
		
	}

	// ListView滚动监听器
	private AbsListView.OnScrollListener onScrollListener = new SearchResultsScrollListener(this);

}
