/*
 * Lists booking options page by page. getLimousineOptionList posts the current page unless a
 * request is already outstanding. A reply with items appends the page's maps to mList, advances
 * current_page and clears isBottom. An empty page shows a "no more" toast and sets isBottom. The
 * no-network callback only clears isLoading and the loading view, so the same page can be asked
 * for again; the right-hand text only shows a toast.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.TravelBookingAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelBookingActivity extends BaseActivity{
	private final String GET_LIMOUSIONE_OPTION_LIST = "GET_LIMOUSIONE_OPTION_LIST";
	
	private TextView right_text;
	/**
	 * Same list object the adapter shows; pages are appended to it and never cleared here.
	 */
	ArrayList<HashMap> mList;
	ListView bookingList;
	private TravelBookingAdapter travelBookingAdapter;
	/**
	 * Next page to ask for; it goes up by one only after a reply that brings items.
	 */
	private int current_page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_travel_booking);
	    
	    right_text=(TextView) this.findViewById(R.id.right_text);
	    bookingList=(ListView) this.findViewById(R.id.booking_list);
	    no_net_rl=(RelativeLayout) this.findViewById(R.id.no_net_rl);
	    
	    mList=new ArrayList();
	    travelBookingAdapter=new TravelBookingAdapter(getApplicationContext(), mList);
	    bookingList.setAdapter(travelBookingAdapter);
	    
	    right_text.setOnClickListener(mOnClickListener);
	    bookingList.setOnItemClickListener(new TravelBookingItemClickListener(this));
	    bookingList.setOnScrollListener(onScrollListener);
	    this.showLoadView();
	    getLimousineOptionList();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private boolean isLoading = false;
	/**
	 * 获取包车预约列表
	 */
	final void getLimousineOptionList(){
		// Calls made while a request is outstanding do nothing, so a scroll cannot send the same
		// page twice.
		if(!isLoading){
	       HashMap<String, Object> keyValue=new HashMap<String, Object>();
	       keyValue.put("current_page", current_page);
		   String params=ApiResponseParser.encodeParamsWithUser(keyValue);	
		   isLoading = true;
		   this.httpPost(ApiUrls.limousineOptionListUrl, GET_LIMOUSIONE_OPTION_LIST, params);
		}
	}
	/**
	 * True after an empty page came back; false again after any page with items.
	 */
	boolean isBottom = false;
	@Override
	public void httpPostBack(String key, String value) {
		super.httpPostBack(key, value);
		this.hideLoadView();
		if(key.equals(GET_LIMOUSIONE_OPTION_LIST)){
			// Cleared before parsing, so the next page can be asked for whatever the reply holds.
			this.isLoading = false;
			HashMap<String, Object> data = ApiResponseParser.parseOptionList(value);
			// A reply without a "list" entry changes nothing else, and isBottom stays as it was.
			if(data.containsKey("list")){
				ArrayList list = (ArrayList) data.get("list");
				// Example: page 1 brings 10 maps, so mList grows by 10 and current_page becomes 2;
				// if page 2 is empty, the toast shows and current_page stays 2.
				if(list !=null && list.size()>0){
					for(HashMap map : (ArrayList<HashMap>) list){
						mList.add(map);
					}
					travelBookingAdapter.notifyDataSetChanged();
					isBottom = false;
					current_page ++;
				}else{
					this.showToast(R.string.rv_not_more);
					isBottom = true;
				}
			}
		}
	}
	
	@Override
	public void notNetWordCommect(String key, String message)
	{
		super.notNetWordCommect(key, message);
		this.isLoading = false;
		this.hideLoadView();
	}
	
	private View.OnClickListener mOnClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.right_text:
				showToast("我的预约");
				break;

			default:
				break;
			}
			
		}
	};
	
	/**
	 * Built when the activity is constructed and attached to the list in onCreate.
	 */
	private AbsListView.OnScrollListener onScrollListener = new TravelBookingScrollListener(
			TravelBookingActivity.this);
	
}
