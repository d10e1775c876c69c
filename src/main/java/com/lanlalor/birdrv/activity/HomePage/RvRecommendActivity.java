/*
 * Shows the recommendations for one campsite in a vertical RecyclerView. onCreate reads the
 * campsite_id extra, shows the loading view and posts a request tagged GET_CAMPSITE_RECOMMENDS.
 * httpPostBack then hides the loading view and appends each parsed recommendation map to mList,
 * the same list the adapter was built on, and notifies the adapter. On a network failure the
 * loading view is hidden after the base class handles it.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.UserListAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 露营地推荐列表页
 */
public class RvRecommendActivity extends BaseActivity {
    //region 控件
    private RecyclerView commentList;
    //endregion

    //region 变量
    private final String GET_CAMPSITE_RECOMMENDS = "GET_CAMPSITE_RECOMMENDS";
    private UserListAdapter rvRecommendAdapter;
    /**
     * Shared with rvRecommendAdapter by reference, so entries added here appear after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    ArrayList mList;
    /**
     * Sent with every request; nothing in this class changes it, so each request asks for page 1.
     */
    private int current_page = 1;
    private RelativeLayout no_content_rl;
    private LinearLayoutManager manager;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_rv_recommend);
        no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
        commentList = (RecyclerView) findViewById(R.id.commentList);
        manager = new LinearLayoutManager(this);
        // 1 is the vertical orientation constant of LinearLayoutManager.
        manager.setOrientation(1);
        commentList.setLayoutManager(manager);
        mList = new ArrayList();
        rvRecommendAdapter = new UserListAdapter(mList);
        rvRecommendAdapter.setClickListener(new RvRecommendClickListener(this));
        commentList.setAdapter(rvRecommendAdapter);
        String campsite_id = this.getIntent().getStringExtra("campsite_id");
        showLoadView();
        getCampsiteRecommends(campsite_id);
    }

    private void getCampsiteRecommends(String campsite_id) {
        HashMap hashMap = new HashMap();
        hashMap.put("campsite_id", campsite_id);
        hashMap.put("current_page", current_page);
        String params = ApiResponseParser.encodeParamsWithUser(hashMap);
        httpPost(ApiUrls.campsiteRecommendsUrl, GET_CAMPSITE_RECOMMENDS, params);
    }

    @Override
    public void httpPostBack(String actionName, String json) {
        super.httpPostBack(actionName, json);
        hideLoadView();
        commentList.setVisibility(View.VISIBLE);
        if (actionName.equals(GET_CAMPSITE_RECOMMENDS)) {
            HashMap hashMap = ApiResponseParser.parseRecommendList(json);
            // Each element is cast to HashMap, so the parser must return a list of maps under the
            // "recommends" key.
            ArrayList mlist = (ArrayList) hashMap.get("recommends");
            for (Object obj : mlist) {
                HashMap map = (HashMap) obj;
                mList.add(map);
            }
            // Rows are appended, not replaced, so a second reply for the same action adds its rows
            // after the first ones.
            rvRecommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notNetWordCommect(String actionName, String json) {
        super.notNetWordCommect(actionName, json);
        hideLoadView();
    }

}
