/*
 * Lists system messages in a RecyclerView and can clear them. getSystemMsgs posts one page at a
 * time, guarded by isLoading. httpPostBack adds the first page at the end of msgList and later
 * pages at its start, then scrolls so the reading position holds. delContacter asks the server to
 * clear the messages, and its reply empties msgList. The adapter holds msgList, so each change is
 * followed by notifyDataSetChanged, and finish reports through result code 6 whether any messages
 * were loaded.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.CommentListAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.PrivateLetter;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统消息
 *
 */
public class SystemMessageActivity extends BaseActivity {
    //region 控件
    private TextView right_text;//清空聊天记录按钮
    private RecyclerView messageListView;//消息列表
    //endregion

    //region 变量
    private DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private CommentListAdapter systemMessageAdapter;
    /**
     * Shared with systemMessageAdapter through setComments; rows are added and cleared in place.
     */
    ArrayList msgList;
    LinearLayoutManager manager;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((R.layout.ac_systemmessage));
        messageListView = (RecyclerView) findViewById(R.id.messageListView);
        right_text = (TextView) findViewById(R.id.right_text);
        manager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager's vertical orientation.
        manager.setOrientation(1);
        messageListView.setLayoutManager(manager);
        systemMessageAdapter = new CommentListAdapter();
        msgList = new ArrayList();
        systemMessageAdapter.setComments(msgList);
        systemMessageAdapter.setClickListener(new SystemMessageClickListener(this));
        messageListView.setAdapter(systemMessageAdapter);

        // A second instance of the same listener class handles the clear button.
        right_text.setOnClickListener(new SystemMessageClickListener(this));
        messageListView.addOnScrollListener(new SystemMessageScrollListener(this));
        messageListView.setOnTouchListener(new SystemMessageTouchListener(this));
        showLoadView();
        getSystemMsgs();
    }

    private int current_page = 1;//页码从1开始
    /**
     * True after a page came back empty, false after one that added rows.
     */
    boolean isBottom = false;

    /**
     * Set when a page request is posted and cleared by its reply or by any network failure, so
     * overlapping page requests are dropped.
     */
    private boolean isLoading = false;

    final void getSystemMsgs() {
        if (isLoading) {
            return;
        }
        HashMap hashMap = new HashMap();
        // The page number is sent as a string.
        hashMap.put("current_page", current_page + "");
        String params = ApiResponseParser.encodeParamsWithUser(hashMap);
        isLoading = true;
        httpPost(ApiUrls.systemMsgsUrl, "getSystemMsgs", params);
    }

    final void delContacter() {
        HashMap hashMap = new HashMap();
        String params = ApiResponseParser.encodeParamsWithUser(hashMap);
        // Only the encoded user parameters are sent; msgList is emptied when the reply arrives,
        // not here.
        httpPost(ApiUrls.clearSystemMsgsUrl, "delContacter", params);
    }

    @Override
    public void httpPostBack(String actionName, String json) {
        super.httpPostBack(actionName, json);
        hideLoadView();
        messageListView.setVisibility(View.VISIBLE);
        if (actionName.equals("getSystemMsgs")) {
            isLoading = false;
            ArrayList privateLetters = ApiResponseParser.parseSystemMessages(json);
            if (privateLetters != null && privateLetters.size() > 0) {
                // The visible range is read before rows are inserted; p is how many rows past the
                // first visible one were on screen, for example rows 0 to 6 give 6.
                int last = manager.findFirstVisibleItemPosition();
                int sum = manager.findLastVisibleItemPosition();
                int p = sum - last;
                if (current_page == 1) {//最初进来
                    // The first page is appended in reverse of the order received: a page [a, b,
                    // c] becomes c, b, a at the end of the list.
                    for (int i = privateLetters.size() - 1; i >= 0; i--) {
                        PrivateLetter privateLetter = (PrivateLetter) privateLetters.get(i);
                        msgList.add(msgList.size(), privateLetter);
                    }
                } else {//加载更多
                    // Each later letter is inserted at index 0, so [a, b, c] ends up as c, b, a
                    // above the existing rows, again reversed.
                    for (int i = 0; i < privateLetters.size(); i++) {
                        PrivateLetter letter = (PrivateLetter) privateLetters.get(i);
                        msgList.add(0, letter);//注意这里的位置参数，每次都为0，
                    }
                }
                current_page++;
                isBottom = false;
                systemMessageAdapter.notifyDataSetChanged();
                // current_page has already been incremented, so 2 means the first page just
                // loaded, and the view jumps to the bottom row.
                if (current_page == 2) {
                    manager.scrollToPosition(systemMessageAdapter.getItemCount() - 1);
                } else {
                    // For later pages it scrolls to the page size plus p: with 10 new rows and p
                    // of 6 it targets row 16, near where the earlier rows now sit after being
                    // pushed down by 10.
                    manager.scrollToPosition((privateLetters.size() + p));
                }
            } else {
                // An empty first page shows no toast; an empty later page tells the user there is
                // no more data.
                if (current_page > 1) {
                    showToast(R.string.HttpPostBack_not_data);
                }
                isBottom = true;
            }
        } else if (actionName.equals("delContacter")) {
            showToast(ApiResponseParser.parseBaseResult(json).getMsg());
            // The list is cleared locally once a delContacter reply arrives, whatever message that
            // reply carries.
            msgList.clear();
            systemMessageAdapter.notifyDataSetChanged();
        } else {
            // A reply to any other action is treated as a failure.
            showToast(R.string.HttpPostBack_data_failed);
        }
    }

    @Override
    public void notNetWordCommect(String actionName, String json) {
        super.notNetWordCommect(actionName, json);
        // Reset for any failed action, so a failed page load can be retried.
        isLoading = false;
        hideLoadView();

        // The no-network view is hidden only when messages are already shown, so cached content
        // stays in place. This screen's layout has no such view.
        if (msgList.size() > 0 && no_net_rl != null) {
            no_net_rl.setVisibility(View.GONE);
        }
    }


    @Override
    public void finish() {
        Intent intent = new Intent();
        // "type" is added only when messages were loaded; result code 6 is set either way.
        if (msgList.size() > 0) {
            intent.putExtra("type", "0");
        }
        setResult(6, intent);
        super.finish();
    }
}
