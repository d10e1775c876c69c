/*
 * Shows a paged list of the users the current user follows. Pull-to-refresh, scroll and item-click
 * helper classes call back into getMyAttention and setAttentionUser. List replies append to
 * mapsList, or replace it for the PAGE action, and advance current_page only when the list grew. A
 * successful setAttentionUser reply removes the row at index position from the list.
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

//我的关注
public class MyAttentionActivity extends BaseActivity {
	private TextView titleText;
	ListView fans_listview;
	private PtrClassicFrameLayout listview_frame;

	private AttentionAdapter fansAdapter;
	ArrayList mapsList;

	private RelativeLayout no_content_rl;
	int current_page = 1;

	boolean isBottom = false;
	private boolean isLoading = false;
	/**
	 * Index into mapsList of the row removed when a setAttentionUser reply succeeds.
	 */
	Integer position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fans_layout);

		titleText = (TextView) findViewById(R.id.title_center_tv);
		fans_listview = (ListView) findViewById(R.id.fans_listview);
		listview_frame = (PtrClassicFrameLayout) findViewById(R.id.listview_frame);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);

		titleText.setText("我的关注");

		mapsList = new ArrayList();

		fansAdapter = new AttentionAdapter(this, mapsList);
		fansAdapter.setItemClickListener(new MyAttentionClickListener(this));
		fans_listview.setAdapter(fansAdapter);
		fans_listview
		.setOnScrollListener(new MyAttentionScrollListener(this));

		// The loading view is shown before the first request. The refresh frame is configured only
		// after that request is sent.
		showLoadView();
		getMyAttention(ACTION_GET_ATTENTION);
		
		initFrame();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	private void initFrame() {
		listview_frame.setLastUpdateTimeRelateObject(MyAttentionActivity.this);
		listview_frame
				.setPtrHandler(new MyAttentionRefreshHandler(this));
		listview_frame.setResistance(1.7f);// 设置阻尼
		listview_frame.setRatioOfHeaderHeightToRefresh(1.2f);
		listview_frame.setDurationToClose(200);// 设置回弹的效果
		listview_frame.setDurationToCloseHeader(1000);// 设置回弹的效果
		listview_frame.setPullToRefresh(false);
		listview_frame.setKeepHeaderWhenRefresh(true);
	}

	private final String ACTION_GET_ATTENTION = "ACTION_GET_ATTENTION";
	/**
	 * Replies under this action clear mapsList before parsing, so the list is replaced rather than
	 * extended.
	 */
	private final String ACTION_GET_ATTENTION_PAGE = "ACTION_GET_ATTENTION_PAGE";

	// 我的关注列表
	final void getMyAttention(String url) {
		if (!isLoading) {
			HashMap params = new HashMap();
			params.put("current_page", current_page + "");
			String loginjson = ApiResponseParser.encodeParamsWithUser(params);
			// Set before httpPost, as a post with no network fails inside httpPost and clears it.
			isLoading = true;
			httpPost(ApiUrls.myAttentionUrl, url, loginjson);
		}
	}

	// 关注用户
	final void setAttentionUser(String attentionUserId) {
		HashMap params = new HashMap();
		params.put("attention_user_id", attentionUserId);
		String loginjson = ApiResponseParser.encodeParamsWithUser(params);
		// This post is not guarded by isLoading, so it can overlap a list request. Its reply is
		// told apart by the "setAttentionUser" action string.
		httpPost(ApiUrls.setAttentionUserUrl, "setAttentionUser", loginjson);
	}

	@Override
	public void httpPostBack(String url, String data) {
		super.httpPostBack(url, data);
		listview_frame.refreshComplete();
		hideLoadView();
		dismissLoadDialog();
		listview_frame.refreshComplete();

		if (url.equals(ACTION_GET_ATTENTION)
				|| url.equals(ACTION_GET_ATTENTION_PAGE)) {
			isLoading = false;
			if (url.equals(ACTION_GET_ATTENTION_PAGE)) {
				mapsList.clear();
			}
			isLoading = false;
			// Growth, not the parser's result, decides whether the page had data. For example, 20
			// rows before and 20 after means the end was reached.
			int sizeBefore = mapsList.size();
			ApiResponseParser.parseAttentionUserMaps(data, mapsList);

			if (null != mapsList && mapsList.size() > sizeBefore) {
				no_content_rl.setVisibility(View.GONE);
				// current_page advances only when rows were added, so a failed or empty reply asks
				// for the same page next time.
				current_page++;

				isBottom = false;
				fansAdapter.notifyDataSetChanged();
			} else {
				isBottom = true;
				if (current_page == 1) {
					no_content_rl.setVisibility(View.VISIBLE);
				} else {
					showToast(R.string.loaded_all_data_toast);
				}

			}
		} else if (url.equals("setAttentionUser")) {
			BaseResult item = ApiResponseParser.parseBaseResult(data);
			showToast(item.getMsg());
			if (item.isSuccess()) {
				// remove(Object) deletes the first element equal to the one at position, which is
				// that same row unless an earlier row has equal contents.
				mapsList.remove(mapsList.get(position));
				fansAdapter.notifyDataSetChanged();
			}

		}
	}


	@Override
	public void notNetWordCommect(String actionString, String data) {
		super.notNetWordCommect(actionString, data);
		isLoading = false;
		hideLoadView();
		if(mapsList.size()>0){
			no_net_rl.setVisibility(View.GONE);
		}
	}

}
