/*
 * Shows a paged list of comment entries from the comments-or-praises URL and adds each page to one
 * list. onCreate wires the list view, adapter and listeners, then asks for page 1. httpPostBack
 * parses each reply into the list and moves current_page on only when entries were added.
 * isLoading keeps requests from overlapping, and isBottom marks that the last reply added nothing.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.TravelCommentAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.PraiseComment;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCommentActivity extends BaseActivity {

	private RelativeLayout no_content_rl;
	private RecyclerView commentListview;
	private TravelCommentAdapter myCommentAdapter;
	/**
	 * Handed to the adapter in onCreate and filled in place by the parser in httpPostBack; both
	 * paging and deletion change this one list.
	 */
	ArrayList<PraiseComment> commentList;
	private int current_page = 1;
	boolean isBottom = false;
	/**
	 * Set just before each post and cleared by both reply callbacks.
	 */
	private boolean isLoading = false;

	LinearLayoutManager manager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_list_layout);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		commentListview = (RecyclerView) findViewById(R.id.listview);
		// no_net_rl is not declared in this class, so this fills the field inherited from
		// BaseActivity.
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		commentList = new ArrayList();

		manager = new LinearLayoutManager(this);//创建布局管理
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		commentListview.setLayoutManager(manager);

		myCommentAdapter = new TravelCommentAdapter();
		myCommentAdapter.setItems(commentList);
		myCommentAdapter.setClickListener(new MyCommentClickListener(this));

		commentListview.setAdapter(myCommentAdapter);
		commentListview.addOnScrollListener(onScrollListener);//为列表添加监听滑动事件
		showLoadView();
		getComment();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies that carry data and have request code 0 are handled; the result code is not
		// checked.
		if(data!=null)
			if(requestCode == 0){
				String id = data.getStringExtra("biz_no");//ID
				//删除条目
				for(int i=0;i<commentList.size();i++){
					if(((PraiseComment)commentList.get(i)).getId().equals(id)){
						// Removing at i shifts the next entry down to i, so i steps back to look at it.
						commentList.remove(i--);
						myCommentAdapter.notifyDataSetChanged();
					}
				}
				if(commentList.size() == 0){
					no_content_rl.setVisibility(View.VISIBLE);
				}
			}
	}

	//评论列表滑动监听
	private RecyclerView.OnScrollListener onScrollListener = new MyCommentScrollListener(this);

	final void getComment() {
		// A call made while a page is still in flight returns here, so the same current_page is
		// not posted twice at once.
		if (isLoading) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("biz_name", "app_user_comment");
		params.put("current_page", current_page + "");

		String myJson = ApiResponseParser.encodeParamsWithUser(params);
		isLoading = true;
		httpPost(ApiUrls.commentOrPraisesUrl, "getComment", myJson);
	}


	@Override
	public void httpPostBack(String tag, String json) {
		super.httpPostBack(tag, json);
		hideLoadView();
		isLoading = false;
		commentListview.setVisibility(View.VISIBLE);
		// The parser fills commentList itself, so the size is compared with the size before this
		// page.
		int sizeBefore = commentList.size();
		ApiResponseParser.parsePraiseOrComments(json,commentList,"2");
		// Example: 10 entries before and 10 more parsed gives 20 > 10, so current_page goes from 2
		// to 3 and isBottom is cleared.
		if(commentList!=null && commentList.size() > sizeBefore){
			no_content_rl.setVisibility(View.GONE);
			current_page++;
			isBottom = false;
			myCommentAdapter.notifyDataSetChanged();
		}else{
			// No growth on page 1 means there is nothing to show, so the empty view appears; on
			// later pages only a toast is shown.
			if(current_page == 1){
				no_content_rl.setVisibility(View.VISIBLE);
			}else{
				showToast(R.string.no_more_data);// 没有新的数据
			}
			isBottom = true;
		}
	}

	@Override
	public void notNetWordCommect(String tag, String json){
		super.notNetWordCommect(tag, json);
		// current_page stays the same, so the next getComment asks for the same page again.
		isLoading = false;
		hideLoadView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK://返回键
				finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish(){
		Intent intent = new Intent();
		// The "read" extra is "0" for an empty list and "1" otherwise, and it goes back with
		// result code 3.
		if(commentList.size()<1){
			intent.putExtra("read", "0");
		}else{
			intent.putExtra("read", "1");
		}
		setResult(3,intent);
		super.finish();
	}
}
