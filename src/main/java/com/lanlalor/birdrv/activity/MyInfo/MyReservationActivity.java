/*
 * Shows the user's orders as a paged list with two pull-to-refresh frames, one around the list and
 * one around the empty-state view. getMyOrderList posts the page in current_page, guarded by
 * isLoading. httpPostBack appends the parsed rows to mapList, clearing it first on page 1, and
 * chooses the visible frame by whether any rows were added. current_page, isBottom and mapList are
 * package-private, so same-package listener classes built with this activity can reach them.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.OrderAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MyReservationActivity extends BaseActivity  {

	private LinearLayout null_rl;
	private TextView rv_text;
    private PtrClassicFrameLayout null_frame;
    private PtrClassicFrameLayout listview_frame;
    ListView predetermine_listview;
    private OrderAdapter adapter;
    ArrayList mapList;
     int current_page=1;
     boolean isBottom=false;
    private boolean isLoading =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_predetermine_order);
       initView();
        initFrame();
        initNullFrame();
        mapList= new ArrayList();
        adapter=new OrderAdapter(this,mapList );
        predetermine_listview.setAdapter(adapter );
        predetermine_listview.setOnItemClickListener(new ReservationItemClickListener(this));
        predetermine_listview.setOnScrollListener(new ReservationScrollListener(MyReservationActivity.this));
        predetermine_listview.setOnItemClickListener(new ReservationDetailClickListener(this));
        showLoadView();
        getMyOrderList();
    }
    private void initView() {
        null_rl= (LinearLayout) findViewById(R.id.null_rl);
        predetermine_listview= (ListView) findViewById(R.id.predetermine_listview);
        null_frame= (PtrClassicFrameLayout) findViewById(R.id.null_frame);
        listview_frame= (PtrClassicFrameLayout) findViewById(R.id.listview_frame);
        rv_text= (TextView) findViewById(R.id.rv_text);
        no_net_rl= (RelativeLayout) findViewById(R.id.no_net_rl);
        rv_text.setOnClickListener(new ReservationBookClickListener(this));
    }
    private void initFrame() {
        listview_frame.setLastUpdateTimeRelateObject(this);
        listview_frame.setPtrHandler(new ReservationRefreshHandler(MyReservationActivity.this));
        // Both frames share this setup: 1.7 pull resistance, refresh at 1.2 times header height,
        // close durations in milliseconds. setPullToRefresh(false) means the refresh fires on
        // release, not on reaching the distance, and the header stays visible while refreshing.
        listview_frame.setResistance(1.7f);
        listview_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        listview_frame.setDurationToClose(200);
        listview_frame.setDurationToCloseHeader(1000);
        listview_frame.setPullToRefresh(false);
        listview_frame.setKeepHeaderWhenRefresh(true);
    }
    private void initNullFrame() {
        null_frame.setLastUpdateTimeRelateObject(this);
        null_frame.setPtrHandler(new ReservationPullRefreshHandler(MyReservationActivity.this));
        null_frame.setResistance(1.7f);
        null_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        null_frame.setDurationToClose(200);
        null_frame.setDurationToCloseHeader(1000);
        null_frame.setPullToRefresh(false);
        null_frame.setKeepHeaderWhenRefresh(true);
    }
    /**
     * isLoading drops calls while a request is in flight, so repeated scroll or pull events cannot
     * post the same page twice.
     */
    final void getMyOrderList() {
        if ( !isLoading) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token","fd");
            params.put("user_id","1");
            params.put("current_page",current_page+"");

            String requestBody = ApiResponseParser.encodeParamsWithUser(params);
            // Set before posting and cleared on both the success and the no-network callbacks, so
            // either outcome allows the next load.
            isLoading = true;
            httpPost(ApiUrls.queryMyOrderLimousineListUrl, "", requestBody);

        }

    }
    @Override
    public void httpPostBack(String tag, String response) {
        super.httpPostBack(tag, response);
        hideLoadView();
        isLoading=false;
        // Page 1 means a first load or a refresh, so the old rows are dropped before the new page
        // is parsed in.
        if (current_page==1) {
            mapList.clear();
        }
        // Progress is judged by growth. For example, with 10 rows, a page 2 response that parses
        // to nothing leaves 10 ≤ 10, so isBottom is set and a toast is shown. On page 1 the same
        // case switches to the empty view.
        int sizeBefore = mapList.size();
        ApiResponseParser.parseOrderList(response, mapList);
        // Both frames are completed because either one may have started the refresh.
        listview_frame.refreshComplete();
        null_frame.refreshComplete();
        if (mapList == null || mapList.size() <= sizeBefore) {
            isBottom = true;
            if (current_page == 1) {
                null_frame.setVisibility(View.VISIBLE);
                null_rl.setVisibility(View.VISIBLE);
                listview_frame.setVisibility(View.GONE);
            }else {
                showToast(R.string.net_exception);
            }
        } else {

            null_rl.setVisibility(View.GONE);
            null_frame.setVisibility(View.GONE);
            listview_frame.setVisibility(View.VISIBLE);
            // The page advances only after rows arrived, so a page that returned nothing is
            // requested again next time.
            current_page++;
            isBottom = false;
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void notNetWordCommect(String tag, String response) {
        super.notNetWordCommect(tag, response);
        isLoading=false;
        listview_frame.refreshComplete();
        null_frame.refreshComplete();
        hideLoadView();
        // no_net_rl is hidden only when rows already exist. With an empty list its visibility is
        // left as the base class set it.
        if (mapList.size()>0) {
            no_net_rl.setVisibility(View.GONE);
        }
    }

}
