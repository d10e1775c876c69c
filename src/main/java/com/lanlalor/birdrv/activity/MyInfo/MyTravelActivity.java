/*
 * Shows a paged list of travel notes in one of three modes, chosen by the intent extra "travle":
 * the user's own notes, all shared notes, or the user's collected notes. Each request passes an
 * action tag to httpPost, and httpPostBack routes the reply by that tag. For
 * ACTION_GET_TRAVLE_PAGE replies it also routes by travleType. All branches share trvelList, which
 * backs the adapter, together with current_page, isLoading, isBottom and isDelete. The listener
 * classes get the activity itself and reach these package-visible fields and the final request
 * methods.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.dialog.MessageDialog;
import com.lanlalor.birdrv.activity.travelNotes.AddFootprintActivity;
import com.lanlalor.birdrv.activity.travelNotes.AddTravelNoteActivity;
import com.lanlalor.birdrv.adapter.TravelRecordAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.PackageUtils;
import com.lanlalor.birdrv.popup.OptionPopup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 我的游记界面或他人热门游记界面
 */

public class MyTravelActivity extends BaseActivity {
	// 加载列表
	private final String GET_ALL_TRAVLE_LIST = "GET_ALL_TRAVLE_LIST";
	private TextView titleText;// 界面标题
	TextView right_text;// 右侧图标
	private RelativeLayout right_rl;// 右侧按钮背景
	/**
	 * Raw list of TravelOption objects, given to the adapter through setItems. Replies clear it
	 * and append to it, deletes remove from it, and notifyDataSetChanged must follow each change
	 * so the list view stays in step.
	 */
	ArrayList trvelList;
	public static String ALLTRAVLE = "allTravle";
	public static String COLLECTTRAVLE = "collectTravle"; // 收藏游记
	String MYTRAVLE = "myTravle";// 我的游记
	/**
	 * Replaced in onCreate by the "travle" intent extra, so this default only holds until then.
	 */
	String travleType = MYTRAVLE;// 区分是我的游记还是他人的游记
	private PtrClassicFrameLayout listview_frame;
	ListView travel_listview;
	private TextView no_content_text;
	private RelativeLayout no_content_rl;// 底部加载列表为空时显示的图片
	boolean isDelete = false;// 标识是否处于删除状态
	/**
	 * One-based number of the next page to request. It goes up only after a non-empty page
	 * arrives, so a value of 1 on an empty reply means the very first page was empty.
	 */
	int current_page = 1;
	boolean isBottom = false;// 标识是否已经加载到底部
	/**
	 * Set by every list and collection-delete request and cleared by both httpPostBack and
	 * notNetWordCommect; while it is true, those request methods do nothing.
	 */
	private boolean isLoading = false;// 防止服务器没来得及返回就点击下一页后导致问题
	MessageDialog dialog;// 确认删除提示框
	OptionPopup travelNotePopwindow;// popwindow继承类
	/**
	 * Position that onActivityResult removes from trvelList when request code 2 comes back with
	 * result code 2.
	 */
	int index = 0;// 要删除view的下标
	/**
	 * Reply tag for page requests. httpPostBack routes it to the collection or all-notes branch by
	 * travleType, and to the own-notes branch for any other type.
	 */
	private final String ACTION_GET_TRAVLE_PAGE = "ACTION_GET_TRAVLE_PAGE";// 获取游记下一页
	TravelRecordAdapter hisTravelAdapter;

	private AbsListView.OnScrollListener onScrollListener = new TravelScrollListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_touring_lyaout);
		initView();
		dialog = new MessageDialog(this, new TravelClickListener(this),
				"确认删除勾选的游记？");
		// Only MYTRAVLE, ALLTRAVLE and COLLECTTRAVLE start a load below; any other value sets the
		// title and requests nothing.
		travleType = getIntent().getStringExtra("travle");// 判断是查看他人游记还是自己的游记
		trvelList = new ArrayList();// 游记列表
		hisTravelAdapter = new TravelRecordAdapter(getApplicationContext());
		hisTravelAdapter.setItems(trvelList);
		travel_listview.setAdapter(hisTravelAdapter);
		travelNotePopwindow = new OptionPopup(this, new TravelClickListener(
				this));
		right_rl.setOnClickListener(new TravelClickListener(MyTravelActivity.this));// 右侧按钮点击事件
		travel_listview.setOnItemClickListener(new TravelItemClickListener(
				MyTravelActivity.this));
		travel_listview.setOnScrollListener(onScrollListener);
		// Shown before the first request; hidden again by httpPostBack or notNetWordCommect.
		showLoadView();
		if (travleType.equals(MYTRAVLE)) {// 判断是加载我的游记还是他人游记
			titleText.setText("我的游记");
			hisTravelAdapter.setSelectable(true);
			// The tag MYTRAVLE sends the reply to the own-notes branch of httpPostBack, with the
			// current user's id as who_user_id.
			getMyTravels(MYTRAVLE,UserInfoStore.getInstance().getUserId());
		}else if (travleType.equals(ALLTRAVLE)) {
			hisTravelAdapter.setSelectable(true);
			titleText.setText("游记分享");
			getTravelsList(GET_ALL_TRAVLE_LIST);
		}else if (travleType.equals(COLLECTTRAVLE)) {
			hisTravelAdapter.setSelectable(true);
			titleText.setText("游记收藏");
			// Only collection mode starts with the delete icon on the right button.
			right_text.setBackgroundResource(R.drawable.icon_delete);
			getTravelsCollects(this.COLLECTTRAVLE);
		}else {
			hisTravelAdapter.setSelectable(true);
			titleText.setText("游记分享");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		travel_listview = null;
		right_rl = null;
		no_content_rl = null;
		titleText = null;
		right_text = null;
		no_content_text = null;
		listview_frame = null;
		MYTRAVLE = null;
		travleType = null;
		dialog = null;
		hisTravelAdapter = null;
		travelNotePopwindow = null;
		trvelList = null;
	}

	private void initView() {
		titleText = (TextView) findViewById(R.id.title_content_text);
		right_text = (TextView) findViewById(R.id.right_text);
		right_rl = (RelativeLayout) findViewById(R.id.right_rl);
		travel_listview = (ListView) findViewById(R.id.travel_listview);
		listview_frame = (PtrClassicFrameLayout) findViewById(R.id.listview_frame);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		no_content_text = (TextView) findViewById(R.id.no_content_text);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		// Refresh starts on release rather than while pulling, needs a pull of 1.2 header heights,
		// and keeps the header visible until refreshComplete is called.
		listview_frame
				.setLastUpdateTimeRelateObject(MyTravelActivity.this);
		listview_frame.setPtrHandler(new TravelRefreshHandler(this));
		listview_frame.setResistance(1.7f);
		listview_frame.setRatioOfHeaderHeightToRefresh(1.2f);
		listview_frame.setDurationToClose(200);
		listview_frame.setDurationToCloseHeader(1000);
		listview_frame.setPullToRefresh(false);
		listview_frame.setKeepHeaderWhenRefresh(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the first back press in delete mode, every item is unchecked, edit mode ends and the
		// icon is restored. Super is not called for that press, so it does not take the normal
		// back path.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0
				&& isDelete) {// 安卓手机点击返回键，退出处于删除状态
			for (int i = 0; i < trvelList.size(); i++) {
				((TravelOption) trvelList.get(i)).setVerified(false);
			}
			isDelete = false;
			hisTravelAdapter.setEditable(false);
			right_text.setBackgroundResource(R.drawable.icon_delete);
			hisTravelAdapter.notifyDataSetChanged();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/*
	 * 加载
	 */
	final void getTravelsList(String tag) {
		// Calls made while a request is outstanding are dropped silently, so repeated scroll
		// triggers cannot ask for the same page twice.
		if (!isLoading) {
			HashMap<String, Object> map = new HashMap();
			map.put("current_page", current_page);
			String hash = ApiResponseParser.encodeParamsWithUser(map);
			isLoading = true;// 防止在后台未加载完成用户重复滑动引起重复加载
			// The tag given here comes back as the action argument of httpPostBack.
			httpPost(ApiUrls.travelsOptionListUrl, tag, hash);
		}
	}
	
	/**
	 * 我的游记收藏
	 * @param tag
	 */
	final void getTravelsCollects(String tag){
		if (!isLoading) {
			HashMap<String, Object> map = new HashMap();
			map.put("current_page", current_page+"");
			map.put("biz_name", "app_user_travels_option");
			String hash = ApiResponseParser.encodeParamsWithUser(map);
			isLoading = true;// 防止在后台未加载完成用户重复滑动引起重复加载
			httpPost(ApiUrls.collectsUrl, tag, hash);
		}
	}
	
	final void getMyTravels(String tag,String who_user_id) {
		if (!isLoading) {
			HashMap<String, Object> map = new HashMap();
			map.put("current_page", current_page+"");
			map.put("who_user_id", who_user_id);
			String hash = ApiResponseParser.encodeParamsWithUser(map);
			isLoading = true;// 防止在后台未加载完成用户重复滑动引起重复加载
			httpPost(ApiUrls.whoTravelsListUrl, tag, hash);
		}
	}
	
	/**
	 * 删除收藏
	 * @param collectId
	 */
	final void delCollects(String collectId){
		// Shares the isLoading guard with the list loads, so a delete is ignored while a page is
		// loading.
		if (!isLoading) {
			HashMap<String, Object> map = new HashMap();
			map.put("collect_id", collectId);
			map.put("biz_name", "app_user_travels_option");
			String hash = ApiResponseParser.encodeParamsWithUser(map);
			isLoading = true;// 防止在后台未加载完成用户重复滑动引起重复加载
			httpPost(ApiUrls.delCollectsUrl, "delCollects", hash);
		}
	}
	
	/**
	 * 获取最新的释放游记id
	 */
	final void getLastTravelsID(){
		// Neither checks nor sets isLoading; the reply tag "GETLASTTRAVELSID" picks which editor
		// screen opens.
		HashMap<String, Object> map = new HashMap();
		String hash = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.lastTravelsIdUrl, "GETLASTTRAVELSID", hash);
	}

	@Override
	public void httpPostBack(String action, String result) {
		super.httpPostBack(action, result);
		// Runs for every reply, including deletes and the last-id lookup, so any reply ends the
		// refresh animation and re-enables loading.
		listview_frame.refreshComplete();
		hideLoadView();// 返回时隐藏加载提示
		isLoading = false;
		// The branch order matters. ACTION_GET_TRAVLE_PAGE reaches the collection and all-notes
		// branches only through travleType, and the own-notes branch catches it for every other
		// type.
		if (action.equals(COLLECTTRAVLE) 
				|| (action.equals(ACTION_GET_TRAVLE_PAGE) && travleType.equals(COLLECTTRAVLE))) {// 判断是否是游记收藏返回
			// A page reply clears the list before appending, so the screen then shows only that
			// page. For example, with current_page 3, the page-3 items replace the list and
			// current_page becomes 4.
			if (action.equals(ACTION_GET_TRAVLE_PAGE)) {// 当前动作是否是获取下一页
				trvelList.clear();
			}
			ArrayList<TravelOption> mGetList = new ArrayList();
			// The parser fills the list passed to it instead of returning one.
			ApiResponseParser.parseCollectedTravels(result, mGetList);
			if (mGetList != null && mGetList.size() > 0) {
				no_content_rl.setVisibility(View.GONE);
				// For example, if page 1 returns 10 items, current_page becomes 2 and the next
				// request asks for page 2.
				current_page++;
				isBottom = false;
				for (TravelOption obj : mGetList) {
					trvelList.add(obj);
				}
				hisTravelAdapter.notifyDataSetChanged();
			} else {// 当前列表已经没有数据无需判断是否是获取下一页
				// An empty first page shows the empty placeholder; an empty later page shows the
				// end-of-list toast instead.
				isBottom = true;
				if (current_page == 1) {// 若是第一页则显示空内容提示
					no_content_rl.setVisibility(View.VISIBLE);
				} else {// 末页提示语义
					showToast(R.string.currentArticle);
				}
			}
		} else if (action.equals(GET_ALL_TRAVLE_LIST)
				|| (action.equals(ACTION_GET_TRAVLE_PAGE) && travleType
						.equals(ALLTRAVLE))) {
			if (action.equals(ACTION_GET_TRAVLE_PAGE)) {
				trvelList.clear();
			}
			// If the parsed map has no "optionlist" key, only a hint toast is shown, and isBottom
			// and current_page stay unchanged.
			HashMap mHashMap = ApiResponseParser.parseTravelOptionList(result);
			if (mHashMap.containsKey("optionlist")) {
				ArrayList<TravelOption> mGetList = (ArrayList<TravelOption>) mHashMap
						.get("optionlist");
				listview_frame.refreshComplete();
				if (mGetList != null && mGetList.size() > 0) {
					current_page++;
					isBottom = false;
					for (TravelOption obj : mGetList) {
						trvelList.add(obj);
					}
					hisTravelAdapter.notifyDataSetChanged();
				} else {
					isBottom = true;
					if (current_page == 1) {
						// Unlike the other modes, an empty first page in all-notes mode shows a
						// toast rather than the placeholder.
						showToast(R.string.mTravel_hint_string);
					} else {
						showToast(R.string.currentArticle);
					}
				}
			} else {
				showToast(R.string.mTravel_hint_string);
			}

		} else if (action.equals(MYTRAVLE) || action.equals(ACTION_GET_TRAVLE_PAGE)) {
			if (action.equals(ACTION_GET_TRAVLE_PAGE)) {// 当前动作是否是获取下一页
				trvelList.clear();
			}
			HashMap mHashMap = ApiResponseParser
					.parseTravelOptionList(result);
			if (mHashMap.containsKey("optionlist")) {
				ArrayList<TravelOption> mGetList = (ArrayList<TravelOption>) mHashMap
						.get("optionlist");
				if (mGetList != null && mGetList.size() > 0) {
					no_content_rl.setVisibility(View.GONE);
					current_page++;
					isBottom = false;
					for (TravelOption obj : mGetList) {
						trvelList.add(obj);
					}
					hisTravelAdapter.notifyDataSetChanged();
				} else {
					if (current_page == 1) {// 若是第一页则显示空内容提示
						// Sets the placeholder text, since the layout's no_content_text is shared
						// by all modes.
						no_content_text.setText("您还没有发表任何游记哦");
						no_content_rl.setVisibility(View.VISIBLE);
					} else {
						showToast(R.string.currentArticle);
					}
					isBottom = true;
				}
			} else {
				showToast(R.string.mTravel_hint_string);
			}
		}else if (action.equals( "GETLASTTRAVELSID")) {
			HashMap<String,String> map=ApiResponseParser.parseLastOptionId(result);
			// Only a "true" success string opens an editor. An empty last_option_id opens a new
			// travel note; otherwise the footprint screen opens for that option with type "1".
			if (map.get("success").equals("true")) {
				String lastOptionId=map.get("last_option_id");
				if(PackageUtils.isEmpty(lastOptionId)){
					Intent intent = new Intent(MyTravelActivity.this,
							AddTravelNoteActivity.class);
					// Request code 2 here means that a result code of 2 from either editor reaches
					// the item-removal branch of onActivityResult.
					startActivityForResult(intent, 2);
				}else{
					startActivityForResult(new Intent(MyTravelActivity.this,
							AddFootprintActivity.class)
							.putExtra("option_id",lastOptionId)
							.putExtra("type", "1"), 2);
				}
			}
		}else if (action.equals("delCollects")) {
			// The server message is always shown, but rows are removed only on success while still
			// in delete mode.
			BaseResult item=ApiResponseParser.parseBaseResult(result);
			showToast(item.getMsg());
			if (item.isSuccess()&&isDelete) {
				ArrayList<TravelOption> mlist=new ArrayList();
				// Checked items are gathered first and removed together afterwards, so no index
				// shifts during the loop.
				for(int i=0;i<trvelList.size();i++){
					TravelOption p=(TravelOption) trvelList.get(i);
					if (p.getVerified()) {
						mlist.add(p);
					}
				}
				trvelList.removeAll(mlist);
				right_text.setBackgroundResource(R.drawable.icon_delete);
				hisTravelAdapter.setEditable(false);
				hisTravelAdapter.notifyDataSetChanged();
				isDelete=false;
			}
		}
	}

	@Override
	public void notNetWordCommect(String tag, String message) {// 出现异常时隐藏加载弹出框
		// Clears isLoading so a later scroll or refresh can retry. The no-network view stays
		// hidden when items are already listed, so the old list remains visible.
		super.notNetWordCommect(tag, message);
		isLoading = false;
		hideLoadView();
		if (trvelList.size() > 0) {
			no_net_rl.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the removal at index, the placeholder appears if the list becomes empty.
		if (requestCode == 2 && resultCode == 2) {
			trvelList.remove(index);
			hisTravelAdapter.notifyDataSetChanged();
			if (trvelList.size() == 0) {
				no_content_text.setText("您还没有发表任何游记哦");
				no_content_rl.setVisibility(View.VISIBLE);
			}
		}else if(requestCode == 3 && travleType.equals(MYTRAVLE)){
			// Only in own-notes mode, a request-code-3 return starts a refresh that runs the
			// handler set on listview_frame in initView.
			listview_frame.autoRefresh();
		}
	}
}
