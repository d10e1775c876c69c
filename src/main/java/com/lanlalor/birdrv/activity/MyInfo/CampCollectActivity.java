/*
 * Lists the user's collected campsites, with paging, pull-to-refresh and a multi-select delete
 * mode. onCreate wires the adapter over campList, the refresh frame and the click, scroll and item
 * listeners, then loads page 1. getCampsite posts a request for current_page, with isLoading
 * guarding against overlapping loads. httpPostBack appends each loaded page and advances
 * current_page. Under the delCollects flag it instead drops the items in deleteCamps from campList
 * once a delete succeeds. Delete mode is held jointly by isDelete, deleteCamps and the adapter's
 * editable flag, and is left through setIsDelete, the back key or a successful delete.
 */
package com.lanlalor.birdrv.activity.MyInfo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.CampAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.Campsite;
import com.lanlalor.birdrv.dialog.MessageDialog;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CampCollectActivity extends BaseActivity {

    ListView camp_listview;
    CampAdapter mAdapter;
    ArrayList<Campsite> campList;
    private PtrClassicFrameLayout listview_frame;
    private RelativeLayout right_rl, no_content_rl;
    private TextView right_text;
    /**
     * Both strings serve as request flags. A reply carrying APP_CAMPSITE appends rows, while
     * APP_CAMPSITE_REFRESH makes httpPostBack clear campList before parsing.
     */
    private final String APP_CAMPSITE = "app_campsite", APP_CAMPSITE_REFRESH = "APP_CAMPSITE_REFRESH";
    boolean isDelete = false;
    HashSet<Campsite> deleteCamps;
    MessageDialog dialog;
    /**
     * The next page to request. It starts at 1 and rises only when a reply adds rows.
     */
    int current_page = 1;
    /**
     * Set once a reply adds nothing, and cleared again by any reply that adds rows.
     */
    boolean isBottom = false;
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camp_collect_layout);
        initView();
        initFrame();

        // 创建删除采集对话框
        dialog = new MessageDialog(CampCollectActivity.this, new CampCollectClickListener(CampCollectActivity.this),
                "确认删除勾选的营地？");

        // campList backs the adapter, so later loads and deletes change it in place and then
        // notify mAdapter.
        campList = new ArrayList();
        mAdapter = new CampAdapter(this, campList);
        camp_listview.setAdapter(mAdapter);
        right_rl.setOnClickListener(new CampCollectClickListener(CampCollectActivity.this));
        camp_listview.setOnScrollListener(new CampCollectScrollListener(CampCollectActivity.this));
        camp_listview.setOnItemClickListener(onItemClickListener);
        mAdapter.notifyDataSetChanged();
        showLoadView();
        getCampsite(APP_CAMPSITE);

        // 保存选中的项目
        deleteCamps = new HashSet();

    }

    private void initView() {
        right_text = (TextView) findViewById(R.id.right_text);
        right_rl = (RelativeLayout) findViewById(R.id.right_rl);
        camp_listview = (ListView) findViewById(R.id.camp_listview);
        listview_frame = (PtrClassicFrameLayout) findViewById(R.id.listview_frame);
        no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
        no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化刷新布局
     */
    private void initFrame() {
        listview_frame.setLastUpdateTimeRelateObject(this);
        listview_frame.setPtrHandler(new CampCollectRefreshHandler(this));
        // Resistance 1.7 and a header ratio of 1.2 set how far the user must pull. With
        // pull-to-refresh off, the refresh fires on release. The header stays shown until
        // refreshComplete is called from either network callback.
        listview_frame.setResistance(1.7f);
        listview_frame.setRatioOfHeaderHeightToRefresh(1.2f);
        listview_frame.setDurationToClose(200);
        listview_frame.setDurationToCloseHeader(1000);
        listview_frame.setPullToRefresh(false);
        listview_frame.setKeepHeaderWhenRefresh(true);
    }

    private final AdapterView.OnItemClickListener onItemClickListener = new CampCollectItemClickListener(CampCollectActivity.this);

    /**
     * A call made while a request is in flight is dropped, not queued. For example, a
     * scroll-triggered load during a refresh does nothing.
     */
    final void getCampsite(String action) {
        if (!isLoading) {
            HashMap params = new HashMap();
            params.put("current_page", current_page + "");
            params.put("biz_name", "app_campsite");
            String res = ApiResponseParser.encodeParamsWithUser(params);
            // Set before posting; both the response and failure callbacks reset it.
            isLoading = true;
            httpPost(ApiUrls.collectsUrl, action, res);
        }
    }

    /**
     * Sends the collect_id list to delete; the reply returns under the delCollects flag. Which
     * rows then leave campList is decided by deleteCamps at reply time, not by this argument.
     */
    final void delCollects(String collect_id) {
        HashMap params = new HashMap();
        params.put("collect_id", collect_id);
        params.put("biz_name", "app_campsite");
        String res = ApiResponseParser.encodeParamsWithUser(params);
        httpPost(ApiUrls.delCollectsUrl, "delCollects", res);
    }

    /**
     * Enters or leaves delete mode by changing isDelete, the adapter's editable flag and the
     * delete icon together, then redraws the list.
     */
    final void setIsDelete(boolean isOpen) {
        if (isOpen) {
            isDelete = true;
            mAdapter.setEditable(true);
            right_text.setBackgroundResource(R.drawable.icon_delete_active);
            mAdapter.notifyDataSetChanged();
        } else {
            isDelete = false;
            right_text.setBackgroundResource(R.drawable.icon_delete);
            mAdapter.setEditable(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In delete mode, back cancels the selection: it clears deleteCamps, unmarks every
        // campsite with setRead(false) and leaves delete mode. It returns false without calling
        // the default handler, so the screen stays open. Any other key, a repeated back, or back
        // outside delete mode goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && isDelete) {
            deleteCamps.clear();
            for (int i = 0; i < campList.size(); i++) {
                Campsite map = (Campsite) campList.get(i);
                map.setRead(false);
            }
            setIsDelete(false);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void httpPostBack(String flag, String res) {
        super.httpPostBack(flag, res);
        // refreshComplete and hideLoadView run for every flag, including delCollects.
        listview_frame.refreshComplete();
        hideLoadView();
        if (flag.equals(APP_CAMPSITE) || flag.equals(APP_CAMPSITE_REFRESH)) {
            isLoading = false;
            if (APP_CAMPSITE_REFRESH.equals(flag)) {
                campList.clear();
            }
            // oldSize is taken after any refresh clear. For example, 10 rows growing to 20 moves
            // current_page from 2 to 3, while 10 staying at 10 leaves the page alone and sets
            // isBottom.
            int oldSize = campList.size();
            ApiResponseParser.parseCollectedCampsites(res, campList);
            // Only a page that added rows advances current_page; an empty page marks the bottom.
            if (campList != null && campList.size() > oldSize) {
                no_content_rl.setVisibility(View.GONE);
                current_page++;
                isBottom = false;
                mAdapter.notifyDataSetChanged();
            } else {
                isBottom = true;
                // An empty first page shows the no-content view; an empty later page only shows a
                // toast.
                if (current_page == 1) {
                    no_content_rl.setVisibility(View.VISIBLE);
                } else {
                    showToast(R.string.no_more_data);
                }
            }
        } else if (flag.equals("delCollects")) {
            BaseResult item = ApiResponseParser.parseBaseResult(res);
            // The server's message is shown whether or not the delete succeeded.
            showToast(item.getMsg());
            // The list is pruned only when the delete succeeded and delete mode is still on.
            // Pressing back first empties deleteCamps and turns the mode off.
            if (item.isSuccess() && isDelete) {
                for (Object obj : deleteCamps) {
                    Campsite map = (Campsite) obj;
                    // contains and remove rely on Campsite equality, so a selected item no longer
                    // in the list is skipped.
                    if (campList.contains(map)) {
                        campList.remove(map);
                    }
                }
                // Leaves delete mode with the same three changes as setIsDelete(false).
                isDelete = false;
                right_text.setBackgroundResource(R.drawable.icon_delete);
                mAdapter.setEditable(false);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void notNetWordCommect(String flag, String status) {
        super.notNetWordCommect(flag, status);
        // Resetting isLoading here lets a later scroll or refresh retry after a failed request.
        isLoading = false;
        listview_frame.refreshComplete();
        hideLoadView();
        // When rows are already loaded, the no-network view is hidden so the list stays visible.
        // With an empty list, this method leaves that view unchanged.
        if (campList.size() > 0) {
            no_net_rl.setVisibility(View.GONE);
        }
    }

}
