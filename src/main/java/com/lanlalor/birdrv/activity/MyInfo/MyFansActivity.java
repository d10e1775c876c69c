/*
 * Shows a paged list of the current user's followers, using the same layout and adapter as the
 * followed-users screen but a different empty-list text. Pull-to-refresh, scroll and item-click
 * helper classes call back into getMyFansList and setAttentionUser. List replies append to
 * mapsList, or replace it for the page action, and advance current_page only when the list grew. A
 * setAttentionUser reply flips the attention_state of the row at index position and redraws the
 * list.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.AttentionAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

//我的粉丝
public class MyFansActivity extends BaseActivity {
	ListView fans_listview;
	private PtrClassicFrameLayout listview_frame;

	private AttentionAdapter fansAdapter;
	ArrayList mapsList;

	private RelativeLayout no_content_rl;
	private TextView no_content_text;
	int current_page = 1;

	boolean isBottom = false;
	private boolean isLoading = false;
	/**
	 * Index into mapsList of the row whose attention_state is flipped when a setAttentionUser
	 * reply arrives.
	 */
	Integer position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans_layout);
		fans_listview = (ListView) findViewById(R.id.fans_listview);
		listview_frame = (PtrClassicFrameLayout) findViewById(R.id.listview_frame);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		no_content_text = (TextView) findViewById(R.id.no_content_text);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);

		no_content_text.setText("还没有人关注你哦");

		mapsList = new ArrayList();

		fansAdapter = new AttentionAdapter(this, mapsList);
		fansAdapter.setItemClickListener(new FansClickListener(this));
		fans_listview.setAdapter(fansAdapter);
		fans_listview
				.setOnScrollListener(new FansScrollListener(this));

		showLoadView();
		getMyFansList(ACTION_GET_FANS);
		initFrame();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	private void initFrame() {
		listview_frame.setLastUpdateTimeRelateObject(this);
		listview_frame.setPtrHandler(new FansRefreshHandler(this));
		listview_frame.setResistance(1.7f);// 设置阻尼
		listview_frame.setRatioOfHeaderHeightToRefresh(1.2f);
		listview_frame.setDurationToClose(200);// 设置回弹的效果
		listview_frame.setDurationToCloseHeader(1000);// 设置回弹的效果
		listview_frame.setPullToRefresh(false);
		listview_frame.setKeepHeaderWhenRefresh(true);
	}

	private final String ACTION_GET_FANS = "ACTION_GET_FANS";
	/**
	 * Despite the constant's name, its value is "ACTION_GET_FANS_PAGE". Replies under it clear the
	 * list before parsing.
	 */
	private final String ACTION_GET_TRAVLE_PAGE = "ACTION_GET_FANS_PAGE";

	// 我的粉丝列表
	final void getMyFansList(String url) {
		// Calls made while a list request is outstanding are dropped, not queued.
		if (!isLoading) {
			HashMap params = new HashMap();
			params.put("current_page", current_page + "");
			String loginjson = ApiResponseParser.encodeParamsWithUser(params);
			isLoading = true;
			httpPost(ApiUrls.myFansUrl, url, loginjson);
		}
	}

	// 关注用户
	final void setAttentionUser(String attentionUserId) {
		HashMap params = new HashMap();
		params.put("attention_user_id", attentionUserId);
		String loginjson = ApiResponseParser.encodeParamsWithUser(params);
		// This follow request is not guarded by isLoading. Its reply is picked out by the
		// "setAttentionUser" action string.
		httpPost(ApiUrls.setAttentionUserUrl, "setAttentionUser", loginjson);
	}

	@Override
	public void httpPostBack(String url, String data) {
		super.httpPostBack(url, data);
		listview_frame.refreshComplete();
		hideLoadView();

		if (url.equals(ACTION_GET_TRAVLE_PAGE) || url.equals(ACTION_GET_FANS)) {
			isLoading = false;
			if (url.equals(ACTION_GET_TRAVLE_PAGE)) {
				mapsList.clear();
			}
			isLoading = false;
			// The page counts as having data only if the list grew. For example, 0 rows after a
			// clear and 8 after parsing advances current_page to the next page.
			int sizeBefore = mapsList.size();
			ApiResponseParser.parseAttentionUserList(data, mapsList);

			if (null != mapsList && mapsList.size() > sizeBefore) {
				no_content_rl.setVisibility(View.GONE);
				current_page++;

				isBottom = false;
				fansAdapter.notifyDataSetChanged();
			} else {
				isBottom = true;
				// With nothing added, page 1 shows the empty view with the follower-specific text;
				// later pages only show the all-loaded toast.
				if (current_page == 1) {
					no_content_rl.setVisibility(View.VISIBLE);
				} else {
					showToast(R.string.loaded_all_data_toast);
				}

			}
		} else if (url.equals("setAttentionUser")) {
			BaseResult item = ApiResponseParser.parseBaseResult(data);
			showToast(item.getMsg());
			// The row at position flips its attention_state: "0" becomes "1", and any other value
			// becomes "0". The adapter is then told to redraw.
			if (((String) ((HashMap) mapsList.get(position))
					.get("attention_state")).equals("0")) {
				((HashMap) mapsList.get(position)).put("attention_state", "1");
			} else {
				((HashMap) mapsList.get(position)).put("attention_state", "0");
			}

			fansAdapter.notifyDataSetChanged();

		}
	}


	@Override
	public void notNetWordCommect(String actionString, String data) {
		super.notNetWordCommect(actionString, data);
		isLoading = false;
		listview_frame.refreshComplete();
		hideLoadView();
	}

}
