/*
 * Shows the user's collected RVs as a paged list, using the same collection endpoint with biz_name
 * "app_limousine". Each row has a swipe menu whose creator and listeners get this activity. The
 * first load (ACTION_GET_TOURINGCAR) replaces mList, while page loads (ACTION_GET_TOURINGCAR_PAGE)
 * append to it. A "delCollects" reply removes either the row at positon or the whole list,
 * depending on isDelete.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.dialog.MessageDialog;
import com.lanlalor.birdrv.adapter.LimousineListAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.widget.swipeMenuListView.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 我的房车收藏界面
 */

public class MyVehicleActivity extends BaseActivity {
	private RelativeLayout right_rl;// 右侧按钮背景
	SwipeMenuListView vehicle_listview;
	/**
	 * When true, a successful delete removes only the row at positon; when false, it clears mList
	 * and dismisses the confirm dialog.
	 */
	boolean isDelete = true;
	private RelativeLayout no_content_rl;// 加载失败或底部加载列表为空时显示的图片

	/**
	 * Number of the next page to request; it goes up only after a non-empty reply.
	 */
	private int current_page = 1;
	boolean isBottom = false;;// 标识是否已经加载到底部
	private boolean isLoading = false;// 防止服务器没来得及返回就点击下一页后导致问题
	MessageDialog dialog;
	ArrayList mList;

	private final String ACTION_GET_TOURINGCAR = "ACTION_GET_TOURINGCAR";
	private final String ACTION_GET_TOURINGCAR_PAGE = "ACTION_GET_TOURINGCAR_PAGE";

	/**
	 * Row removed from mList when a single delete succeeds.
	 */
	int positon = 0;
	private LimousineListAdapter adapter;

	/* ListView中点击监听器 */
	private AdapterView.OnItemClickListener onItemClickListener = new VehicleItemClickListener(
			MyVehicleActivity.this);

	/* ListView滚动条变化监听器 */
	private AbsListView.OnScrollListener onScrollListener = new VehicleScrollListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vehcle);
		initView();
		initSwipeDelete();
		mList = new ArrayList();
		dialog = new MessageDialog(this, new VehicleClickListener(this),
				"确认清空我的房车吗？");
		adapter = new LimousineListAdapter(this, mList);
		vehicle_listview.setAdapter(adapter);
		right_rl.setOnClickListener(new VehicleClickListener(this));// 右侧按钮点击事件
		vehicle_listview.setOnItemClickListener(this.onItemClickListener);
		vehicle_listview.setOnScrollListener(this.onScrollListener);
		// The loading view stays up until httpPostBack or notNetWordCommect hides it.
		showLoadView();
		getTouringCar(ACTION_GET_TOURINGCAR);
	}

	private void initView() {
		right_rl = (RelativeLayout) findViewById(R.id.right_rl);
		vehicle_listview = (SwipeMenuListView) findViewById(R.id.vehicle_listview);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 初始化删除菜单
	 */
	private void initSwipeDelete() {
		// step 1. create a MenuCreator
		VehicleSwipeMenuCreator creator = new VehicleSwipeMenuCreator(
				MyVehicleActivity.this);

		// set creator
		vehicle_listview.setMenuCreator(creator);

		// step 2. listener item click event
		vehicle_listview
				.setOnMenuItemClickListener(new VehicleMenuItemClickListener(
						MyVehicleActivity.this));

		vehicle_listview
				.setOnOpenOrCloseListener(new VehicleSwipeStateListener(
						MyVehicleActivity.this));
	}

	/**
	 * 获取收藏的房车列表
	 * 
	 * @param tag
	 */
	final void getTouringCar(String tag) {
		// While a load is outstanding, further calls are dropped.
		if (!isLoading) {
			HashMap<String, Object> map = new HashMap();
			map.put("current_page", "" + current_page);
			map.put("biz_name", "app_limousine");
			String hash = ApiResponseParser.encodeParamsWithUser(map);
			isLoading = true;
			httpPost(ApiUrls.collectsUrl, tag, hash);
		}
	}

	/**
	 * 删除收藏
	 * 
	 * @param collectId
	 */
	final void delCollects(String collectId) {
		// Has no isLoading guard, so a delete can run alongside a page load.
		HashMap<String, Object> map = new HashMap();
		map.put("collect_id", collectId);
		map.put("biz_name", "app_limousine");
		String hash = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.delCollectsUrl, "delCollects", hash);
	}

	@Override
	public void httpPostBack(String tag, String message) {
		super.httpPostBack(tag, message);

		// Every reply hides the loader, but only the two list tags clear isLoading.
		hideLoadView();
		if (tag.equals(this.ACTION_GET_TOURINGCAR)) {
			isLoading = false;
			HashMap mMap = ApiResponseParser.parseLimousineCollects(message);
			if (mMap.containsKey("data")) {
				ArrayList<Limousine> dataList = (ArrayList<Limousine>) mMap
						.get("data");
				if (dataList.size() > 0) {
					// The list is cleared only once data is present, so an empty reload keeps the
					// rows already shown.
					mList.clear();
					for (Limousine r : dataList) {
						mList.add(r);
					}
					adapter.notifyDataSetChanged();
					isBottom = false;
					current_page++;
				} else {// 第一页为空显示空白列表
					isBottom = true;
					if (current_page == 1) {// 当前是第一页弹出空页面提示
						no_content_rl.setVisibility(View.VISIBLE);
					} else {
						this.showToast(R.string.mTravel_hint_string);
					}
				}

			} else {
				no_content_rl.setVisibility(View.VISIBLE);
				isBottom = true;
			}

		} else if (tag.equals(this.ACTION_GET_TOURINGCAR_PAGE)) {
			isLoading = false;
			HashMap mMap = ApiResponseParser.parseLimousineCollects(message);
			if (mMap.containsKey("data")) {
				ArrayList<Limousine> dataList = (ArrayList<Limousine>) mMap
						.get("data");
				// For example, if page 2 returns 8 items, they are appended after page 1 and
				// current_page becomes 3.
				if (dataList.size() > 0) {
					for (Limousine r : dataList) {
						mList.add(r);
					}
					adapter.notifyDataSetChanged();
					isBottom = false;
					current_page++;
				} else {
					isBottom = true;
					// After the first page, an empty reply means the end of the list; on page 1 it
					// shows the hint instead.
					if (current_page > 1) {
						this.showToast(R.string.currentArticle);
					} else {
						this.showToast(R.string.mTravel_hint_string);
					}
				}
			} else {
				isBottom = true;
				this.showToast(R.string.mTravel_hint_string);
			}

		} else if (tag.equals("delCollects")) {
			BaseResult item = ApiResponseParser.parseBaseResult(message);
			if (item.isSuccess()) {
				// positon must still match the swiped row when the reply arrives, because the
				// removal uses it directly.
				if (isDelete) {
					mList.remove(positon);
					showToast(item.getMsg());
				} else {
					mList.clear();
					dialog.dismiss();
					showToast("清空成功");
				}
				adapter.notifyDataSetChanged();
			} else {
				showToast(item.getMsg());
			}
		}
	}

	@Override
	public void notNetWordCommect(String tag, String message) {
		super.notNetWordCommect(tag, message);
		// Clears isLoading so paging can retry after a failure; the no-network view is hidden
		// while rows already exist.
		isLoading = false;
		hideLoadView();
		if (mList.size() > 0) {
			no_net_rl.setVisibility(View.GONE);
		}
	}

}
