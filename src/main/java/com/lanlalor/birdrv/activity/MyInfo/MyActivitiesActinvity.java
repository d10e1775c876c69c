/*
 * Shows a paged list of the user's activities, filtered by approval state. The RadioGroup
 * listener, the pull-to-refresh handler, the scroll listener and the item-click listener are
 * helper classes that call back into getUserActivitys with this activity's fields. Replies for
 * ACTION_GET_USERACTIVITYS are appended to beansList; replies for ACTION_GET_USERACTIVITYS_PAGE
 * replace it. isLoading, together with the tab and page recorded at send time, keeps only one list
 * request in flight and drops replies that no longer match the selected tab or page.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.ActivisAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

// 我的活动
public class MyActivitiesActinvity extends BaseActivity {
	private RadioGroup event_group;

	ListView activities_listview;
	private PtrClassicFrameLayout listview_frame;
	private RelativeLayout no_content_rl;
	private ActivisAdapter adapter;
	/**
	 * approval_state is the selected tab's filter value. current_page is the next page to ask for;
	 * it starts at 1 and goes up after each reply that leaves the list non-empty.
	 */
	int approval_state = 0, current_page = 1;
	ArrayList beansList;

	/**
	 * Set true when a reply shows there is nothing more to load, and false again after a page that
	 * brought records.
	 */
	boolean isBottom = false;
	private boolean isLoading = false;
	/**
	 * The tab and page the outstanding request asked for; a reply for another tab or page is dropped.
	 */
	private int loading_state, loading_page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_activities_layout);
		initView();
		initFrame();

		beansList = new ArrayList();
		adapter = new ActivisAdapter(MyActivitiesActinvity.this, beansList);
		// Edit mode is switched on for this screen's adapter, which also gets its own click
		// listener.
		adapter.setEditMode(true);
		adapter.setClickListener(new MyActivitiesClickListener(
				MyActivitiesActinvity.this));
		activities_listview.setAdapter(adapter);
		activities_listview.setOnItemClickListener(onItemClickListener);
		activities_listview.setOnScrollListener(new MyActivitiesScrollListener(
				MyActivitiesActinvity.this));

		event_group.setOnCheckedChangeListener(onCheckedChangeListener);

		showLoadDialog("正在查询....");
		// The first load appends to the empty list, because the plain action string does not clear
		// it.
		getUserActivitys(ACTION_GET_USERACTIVITYS);
	}

	private void initView() {
		event_group = (RadioGroup) findViewById(R.id.event_group);

		activities_listview = (ListView) findViewById(R.id.activities_listview);
		listview_frame = (PtrClassicFrameLayout) findViewById(R.id.listview_frame);

		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		// no_net_rl is not declared here; it is inherited, and notNetWordCommect hides it once
		// data is shown.
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
	}

	private void initFrame() {
		listview_frame.setLastUpdateTimeRelateObject(MyActivitiesActinvity.this);
		listview_frame
				.setPtrHandler(new MyActivitiesRefreshHandler(MyActivitiesActinvity.this));
		listview_frame.setResistance(1.7f);// 设置阻尼
		listview_frame.setRatioOfHeaderHeightToRefresh(1.2f);
		listview_frame.setDurationToClose(100);// 设置回弹的效果
		listview_frame.setDurationToCloseHeader(1000);
		// With pull-to-refresh off, the refresh starts when the header is released past the
		// threshold (1.2 times its height), not while it is still being pulled.
		listview_frame.setPullToRefresh(false);
		listview_frame.setKeepHeaderWhenRefresh(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	private final String ACTION_GET_USERACTIVITYS = "ACTION_GET_USERACTIVITYS";
	private final String ACTION_GET_USERACTIVITYS_PAGE = "ACTION_GET_USERACTIVITYS_PAGE";

	// 申请和参加过的活动
	final void getUserActivitys(String actionString) {
		// Calls made while a request is outstanding are dropped, not queued; after a tab switch
		// the reply to that request asks for the new tab's page.
		if (!isLoading) {
			HashMap params = new HashMap();
			params.put("current_page", current_page + "");
			// Tab value 2 asks the server for states 2, 3 and 4 together. Any other tab sends its
			// own number, for example "0".
			if(approval_state==2){
				params.put("approval_state", "2,3,4");
			}else{
				params.put("approval_state", approval_state + "");
			}
			String loginjson = ApiResponseParser.encodeParamsWithUser(params);
			// The tab and page are recorded with the flag so httpPostBack can tell whether the
			// reply still matches the screen.
			isLoading = true;
			loading_state = approval_state;
			loading_page = current_page;
			httpPost(ApiUrls.userActivitysUrl, actionString, loginjson);
		}
	}


	// 添加事件监听器
	private android.widget.RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new MyActivitiesCheckedListener(
			MyActivitiesActinvity.this);
	private AdapterView.OnItemClickListener onItemClickListener = new MyActivitiesItemClickListener(
			MyActivitiesActinvity.this);

	@Override
	public void httpPostBack(String url, String data) {
		super.httpPostBack(url, data);
		listview_frame.refreshComplete();
		dismissLoadDialog();

		// A reply under any other action string is treated as the end of data. It shows the empty
		// view on page 1 and a toast otherwise.
		if (!url.equals(ACTION_GET_USERACTIVITYS)
				&& !url.equals(ACTION_GET_USERACTIVITYS_PAGE)) {
			isBottom = true;
			if (current_page == 1) {
				no_content_rl.setVisibility(View.VISIBLE);
			} else {
				showToast(R.string.loaded_all_data_toast);
			}
		} else {
			// Cleared before the mismatch check, so the re-request just below passes the isLoading
			// guard.
			isLoading = false;
			if (loading_state != approval_state || loading_page != current_page) {
				// The tab changed while this page loaded: the page is dropped and the tab's first
				// page asked for instead.
				getUserActivitys(ACTION_GET_USERACTIVITYS_PAGE);
				return;
			}
			if (url.equals(ACTION_GET_USERACTIVITYS_PAGE)) {
				beansList.clear();
			}
			// recordCount is the parser's record count for this reply, while beansList holds every
			// row loaded so far.
			int recordCount = ApiResponseParser.parseActivityApplys(data, beansList);

			// For example, page 1 brings 10 rows and current_page becomes 2. If page 2 then brings
			// 0 records, the list still holds 10, so current_page still becomes 3, but isBottom is
			// set and the all-loaded toast shows.
			if (null != beansList && beansList.size() > 0) {
				no_content_rl.setVisibility(View.GONE);
				current_page++;

				isBottom = false;
				if (recordCount == 0) {
					isBottom = true;
					showToast(R.string.loaded_all_data_toast);
				}
			} else {
				// An empty list after the reply shows the empty view if nothing was ever loaded,
				// otherwise only the toast.
				isBottom = true;
				if (current_page == 1) {
					no_content_rl.setVisibility(View.VISIBLE);
				} else {
					showToast(R.string.loaded_all_data_toast);
				}

			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void notNetWordCommect(String actionString, String data) {
		super.notNetWordCommect(actionString, data);
		isLoading = false;
		listview_frame.refreshComplete();
		adapter.notifyDataSetChanged();

		if(beansList.size()>0){
			no_net_rl.setVisibility(View.GONE);
		}
	}

}
