/*
 * Shows a pageable, pull-to-refresh list of activities in one of two modes picked by the "flag"
 * extra: the user's collected activities, which can be selected and deleted, or the activities of
 * the campsite named by "campsite_id". Each request carries an action string, and httpPostBack
 * dispatches on it to append a page, replace the list on refresh, or remove deleted rows.
 * current_page, isLoading and isBottom are shared with the scroll and refresh listeners built from
 * this activity; isLoading is set before each list post and cleared by the reply or by the
 * no-network callback.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.ActivisAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.ActivityInfo;
import com.lanlalor.birdrv.dialog.MessageDialog;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 
 * 活动页面
 */
public class EventCollectActivity extends BaseActivity {
	ListView event_listview;
	private PtrClassicFrameLayout listview_frame;
	private RelativeLayout no_content_rl; 
	/**
	 * Backing list handed to the adapter; its ActivityInfo rows are added, cleared and removed in
	 * place, then notifyDataSetChanged is called.
	 */
	ArrayList beansList;
	/**
	 * Rows selected for deletion, stored as collect ids wrapped in single quotes; the set is
	 * created only in collection mode.
	 */
	HashSet<String> deleteActivis;
	ActivisAdapter adapter;
	MessageDialog dialog;
	private RelativeLayout right_rl;
	private TextView right_text;
	boolean isDelete=false;
	/**
	 * Next page to request, starting at 1 and raised only when a reply brings rows.
	 */
	int current_page=1;
	boolean isBottom=false;//判断是滑动到底部  isBottom = true
	private final String ACTION_GET_ACTIVIES="ACTION_GET_ACTIVIES";//加载
	private final String ACTION_GET_ACTIVIES_REFRESH="ACTION_GET_ACTIVIES_REFRESH";//刷新
	private final String ACTION_GET_CAMP_ACTIVITY="ACTION_GET_CAMP_ACTIVITY";//加载默认活动
	private final String ACTION_GET_CAMP_ACTIVITY_REFRESH="ACTION_GET_CAMP_ACTIVITY_REFRESH";//刷新默认活动
	private boolean isLoading=false;			//加载标志
	private TextView title_text;
	/**
	 * Value of the "flag" extra (2) that switches to campsite mode; any other value, including the
	 * default 0, means collection mode.
	 */
	public final static int FLAG_CAMP_DETAILS_ACTIVITY = 0x002;	//扎营-营地详情-营地活动跳转标志
	private String campsite_id;
	int FLAG=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_collect);
		initView();
		initFrame();
		FLAG=getIntent().getIntExtra("flag", 0);
		beansList=new ArrayList();
		dialog=new MessageDialog(EventCollectActivity.this, new EventCollectClickListener(this), "确认删除勾选的活动？");
		adapter=new ActivisAdapter(EventCollectActivity.this, beansList);
		adapter.setClickListener(new EventCollectClickListener(this));
		adapter.setCheckedListener(new EventCollectCheckListener(this));
		event_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		right_rl.setOnClickListener(new EventCollectClickListener(this));
		event_listview.setOnScrollListener(new EventCollectScrollListener(this));
		showLoadView();
		// Campsite mode hides the right-hand delete button and reads campsite_id before the first
		// request uses it.
		if(FLAG==FLAG_CAMP_DETAILS_ACTIVITY){
			right_rl.setVisibility(View.GONE);
			title_text.setText("活动");
			campsite_id=getIntent().getStringExtra("campsite_id");
			getCampActivity(ACTION_GET_CAMP_ACTIVITY);
		}
		else{
			getActivity(ACTION_GET_ACTIVIES);
			deleteActivis = new HashSet();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initView() {
		title_text=(TextView) findViewById(R.id.title_text);
		right_text=(TextView) findViewById(R.id.right_text);
		right_rl=(RelativeLayout) findViewById(R.id.right_rl);
		event_listview=(ListView) findViewById(R.id.event_listview);
		listview_frame = (PtrClassicFrameLayout) findViewById(R.id.listview_frame);
		no_content_rl=(RelativeLayout) findViewById(R.id.no_content_rl);
		no_net_rl=(RelativeLayout) findViewById(R.id.no_net_rl);
		event_listview.setOnItemClickListener(new EventCollectItemClickListener(this));
	}
	private void initFrame() {
		listview_frame.setLastUpdateTimeRelateObject(this);
        listview_frame.setPtrHandler(new EventCollectRefreshHandler(this));
        // Drag resistance, the pull distance needed to refresh as a multiple of header height, and
        // close durations in milliseconds; with pull-to-refresh off below, the refresh starts on
        // release past that distance rather than on reaching it.
        listview_frame.setResistance(1.7f);
        listview_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        listview_frame.setDurationToClose(200);
        listview_frame.setDurationToCloseHeader(1000);
        // default is false
        listview_frame.setPullToRefresh(false);
        // default is true
        listview_frame.setKeepHeaderWhenRefresh(true);
	}
	 /**
     * 设置是否可删除状态
     * @param isRecover 是否进入可删除状态
     */
   final void setIsDelete(boolean isRecover){
    	// Switching edit mode toggles the adapter's checkable rows and swaps the right button
    	// between the recover and delete drawables.
    	if(isRecover){
    		isDelete=true;
    		adapter.setEditMode(true);
    		right_text.setBackgroundResource(R.drawable.recover);
    		adapter.notifyDataSetChanged();
    	}else{
    		isDelete=false;
    		adapter.setEditMode(false);
    		right_text.setBackgroundResource(R.drawable.collect_delete);
    		adapter.notifyDataSetChanged();
    	}
    }
    /**
     * 获取活动列表数据
     * @param action 标记网络请求
     */
   final void getActivity(String action){
    	// isLoading drops calls made while a list request is in flight, so scrolling and
    	// refreshing cannot post the same page twice.
    	if (!isLoading) {
	   		HashMap<String, Object> params = new HashMap<String, Object>();
	   		params.put("current_page",current_page+"");
	   		params.put("biz_name", "app_activity");
	   		String result= ApiResponseParser.encodeParamsWithUser(params);
	   		isLoading=true;
	   		httpPost(ApiUrls.collectsUrl, action,result);
   		}
    }
	/**
	 * 获取营地的活动数据列表
	 * @param action 标记网络请求
	 */
	final void getCampActivity(String action){
		if (!isLoading) {
			HashMap<String,Object> params = new HashMap<String,Object>();
			// Unlike getActivity, the page number is sent as an Integer rather than a String.
			params.put("current_page",current_page);
			params.put("campsite_id", campsite_id);
			String result= ApiResponseParser.encodeParamsWithUser(params);
	   		isLoading=true;
	   		httpPost(ApiUrls.activitysUrl, action,result);
		}
	}
    /**
     * 删除收藏的活动
     * @param collectId	收藏Id
     */
    final void delCollects(String collectId){
    		// The reply arrives under the fixed action "delCollects", which httpPostBack matches
    		// to drop the selected rows locally.
    		HashMap<String, Object> params = new HashMap<String, Object>();
    		params.put("collect_id",collectId);
    		params.put("biz_name", "app_activity");
    		String result= ApiResponseParser.encodeParamsWithUser(params);
       		httpPost(ApiUrls.delCollectsUrl, "delCollects",result);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, not key repeats, is handled; in delete mode it clears the
		// selection and row flags and leaves edit mode without calling super, so the screen stays
		// open.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(isDelete){// 退出删除状态
				deleteActivis.clear();
				for (int i = 0; i < beansList.size(); i++) {
					ActivityInfo bi = (ActivityInfo) beansList.get(i);
					bi.setFlag(false);
				}
				setIsDelete(false);
			}else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
    }  
    @Override
	public void httpPostBack(String action, String result) {
    	super.httpPostBack(action, result);
    	// Every reply ends the refresh animation and hides the loading view, whatever its action.
    	listview_frame.refreshComplete();
    	hideLoadView();
    	if(action.equals(ACTION_GET_ACTIVIES)||action.equals(ACTION_GET_ACTIVIES_REFRESH)){
	    	isLoading=false;
    		if(action.equals(ACTION_GET_ACTIVIES_REFRESH)){
    			beansList.clear();
	    	}
	    	// oldSize lets the size check below tell whether parsing appended anything; e.g. 10
	    	// rows before and 10 after means the end was reached, and current_page stays.
	    	int oldSize = beansList.size();
	    	ApiResponseParser.parseCollectedActivities(result,beansList);
	    	// Only a page that added rows advances the page number; an empty page marks the end.
	    	if(beansList!=null&&beansList.size()>oldSize){
	    		no_content_rl.setVisibility(View.GONE);
	    		current_page=current_page+1;
	    		isBottom=false;
	    	}else{
	    		isBottom=true;
	    		if(current_page==1){
	    			no_content_rl.setVisibility(View.VISIBLE);
	    		}else{
	    			showToast(R.string.no_more_data);
	    		}
	    	}
	    	adapter.notifyDataSetChanged();
    	}else if(action.equals("delCollects")){	
    		// The reply's message is shown as a toast before the local rows are removed.
    		BaseResult r=ApiResponseParser.parseBaseResult(result);
    		showToast(r.getMsg());
    		// Selections are stored as quoted collect ids, so each row's collect id is wrapped in
    		// single quotes to match; i is stepped back after removal so the next row isn't
    		// skipped.
    		for (int i = 0; i < beansList.size(); i++) {
				ActivityInfo ti=(ActivityInfo) beansList.get(i);
					if(deleteActivis.contains("'"+ti.getCollectId()+"'")){//包含
						beansList.remove(i);
						i--;
					}
				}
    		// Clearing the selection and leaving edit mode also refreshes the adapter through
    		// setIsDelete.
    		deleteActivis.clear();
	    	 setIsDelete(false);
    	}else if(action.equals(ACTION_GET_CAMP_ACTIVITY) || action.equals(ACTION_GET_CAMP_ACTIVITY_REFRESH)){
    		isLoading = false;
    		// Campsite pages are parsed into a separate list and appended; an empty page toasts
    		// no-more-data even on page 1 and leaves no_content_rl unchanged.
    		ArrayList dataList = ApiResponseParser.parseActivityList(result);
    		if(action.equals(ACTION_GET_CAMP_ACTIVITY_REFRESH)) {
    			beansList.clear();
    		}
    		if(dataList != null && dataList.size() > 0){
    			no_content_rl.setVisibility(View.GONE);
    			int size = dataList.size();
    			for(int i = 0 ; i < size ; i++){
    				ActivityInfo travelInfo = (ActivityInfo) dataList.get(i);
    				beansList.add(travelInfo);
    			}
    			current_page = current_page + 1;
    			isBottom = false;
    		}
    		else{
    			isBottom = true;
    			showToast(R.string.no_more_data);
    		}
    		adapter.notifyDataSetChanged();
    	}
	}
    @Override
    public void notNetWordCommect(String action, String result) {
    	super.notNetWordCommect(action, result);
    	hideLoadView();
    	// Clearing isLoading lets the next scroll or pull retry the request.
    	isLoading=false;
    	listview_frame.refreshComplete();
    	if (beansList.size() > 0) {// 当有缓存数据时,不显示无网页面
			no_net_rl.setVisibility(android.view.View.GONE);
		}
    }
}
