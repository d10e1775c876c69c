/*
 * Searches campsites by the name passed in the search_content extra and shows the results page by
 * page in a ListView. getCampsite posts one page request and sets isLoading, so further calls are
 * dropped until the reply or a network failure clears it. httpPostBack appends the parsed Campsite
 * objects to the list the adapter shares and advances current_page only on a non-empty page. It
 * sets isbottom when a page is empty or the reply lacks results. The scroll and item click
 * listeners receive this activity, and the package-private fields are visible to classes in this
 * package.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.CampAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.Campsite;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 露营地查询结果
 *
 */
public class SearchCampResultsActivity extends BaseActivity {
    //region 控件
    ListView campList;
    private RelativeLayout no_content_rl;
    //endregion

    //region 变量
    CampAdapter mAdapter;
    /**
     * Backing list of mAdapter; rows are only ever appended to it.
     */
    ArrayList campsites;
    private final String GET_CAMPSTIE = "GET_CAMPSTIE";
    private int current_page = 1;
    /**
     * Read once from the intent in onCreate and passed to the first getCampsite call.
     */
    String search_content;
    /**
     * Set true when the last reply had no rows or no campsite key, and false after a page that
     * added rows.
     */
    boolean isbottom = false;
    //endregion


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_searchcampresults_list);
        campList = (ListView) findViewById(R.id.lv_campList);
        no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
        no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
        campsites = new ArrayList();
        mAdapter = new CampAdapter(this, campsites);
        campList.setAdapter(mAdapter);
        current_page = 1;
        search_content = this.getIntent().getStringExtra("search_content");
        campList.setOnScrollListener(new SearchCampResultsScrollListener(this));
        campList.setOnItemClickListener(new SearchCampResultsItemClickListener(this));
        showLoadView();
        getCampsite(search_content);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * True from the post until httpPostBack or notNetWordCommect handles GET_CAMPSTIE, so
     * overlapping page requests are refused.
     */
    private boolean isLoading = false;

    final void getCampsite(String campsite_name) {
        HashMap hashMap = new HashMap();
        if (isLoading) {
            return;
        }
        hashMap.put("current_page", current_page);
        // The other filters are sent as empty strings, so only campsite_name and the page number
        // narrow the search.
        hashMap.put("area_name", "");
        hashMap.put("area_id", "");
        hashMap.put("option_id", "");
        hashMap.put("gameplay_id", "");
        hashMap.put("campsite_name", campsite_name);
        String params = ApiResponseParser.encodeParamsWithUser(hashMap);
        isLoading = true;
        httpPost(ApiUrls.campsiteUrl, GET_CAMPSTIE, params);
    }

    @Override
    public void notNetWordCommect(String actionName, String json) {
        super.notNetWordCommect(actionName, json);
        if (actionName.equals(GET_CAMPSTIE)) {
            isLoading = false;
        }
    }

    @Override
    public void httpPostBack(String actionName, String json) {
        super.httpPostBack(actionName, json);
        // The loading view is hidden for a reply to any action, not just this one.
        hideLoadView();
        campList.setVisibility(View.VISIBLE);
        if (actionName.equals(GET_CAMPSTIE)) {
            // Cleared by a reply for this action, or by its failure in notNetWordCommect.
            isLoading = false;
            HashMap hashMap = ApiResponseParser.parseCampsiteList(json);
            if (hashMap.containsKey("campsite")) {
                ArrayList campList = (ArrayList) hashMap.get("campsite");
                if (campList.size() > 0) {
                    no_content_rl.setVisibility(View.GONE);
                    for (Object obj : campList) {
                        Campsite comment = (Campsite) obj;
                        campsites.add(comment);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The page advances only after rows arrive: page 1 with rows makes the next
                    // request ask for page 2, while an empty page leaves the number unchanged, so
                    // a retry asks for the same page.
                    current_page++;
                    isbottom = false;
                } else {
                    isbottom = true;
                    // An empty first page means the search found nothing, so the empty view is
                    // shown; an empty later page means there are no more results, and a toast says
                    // so.
                    if (current_page == 1) {
                        no_content_rl.setVisibility(View.VISIBLE);
                    } else {
                        showToast(R.string.HttpPostBack_not_data);
                    }
                }
            } else {
                // A reply without the campsite key is treated as a failure, and isbottom is still
                // set.
                isbottom = true;
                showToast(R.string.HttpPostBack_data_failed);
            }
        }
    }

}
