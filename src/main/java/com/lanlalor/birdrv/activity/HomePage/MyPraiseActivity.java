/*
 * Shows a paged list of praise entries, built like the comment screen but with its own layout,
 * adapter, business name and parser argument. onCreate wires the list and asks for page 1. Each
 * reply is parsed into commentList, and current_page moves on only when the list grew. isLoading
 * stops overlapping posts, and isBottom is set when a reply added nothing. finish reports back
 * whether any entries remain.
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
import com.lanlalor.birdrv.adapter.LikeNoteAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.PraiseComment;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

public class MyPraiseActivity extends BaseActivity {

	private RelativeLayout no_content_rl;
	private RecyclerView praiseList;
	private LikeNoteAdapter myPraiseAdapter;
	/**
	 * The adapter gets this list through setData in onCreate; the parser and the deletion loop
	 * both change it in place.
	 */
	ArrayList<PraiseComment> commentList;
	/**
	 * Next page to ask for; it moves on only after a reply that adds entries to the list.
	 */
	private int current_page = 1;
	boolean isBottom = false;
	/**
	 * Set just before a post; httpPostBack and notNetWordCommect both clear it, so a failed
	 * request does not block later ones.
	 */
	private boolean isLoading = false;

	LinearLayoutManager manager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_praise_list_layout);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		praiseList = (RecyclerView) findViewById(R.id.listview);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		commentList = new ArrayList();

		manager = new LinearLayoutManager(this);//创建布局管理
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		praiseList.setLayoutManager(manager);

		myPraiseAdapter = new LikeNoteAdapter();
		myPraiseAdapter.setData(commentList);
		myPraiseAdapter.setClickListener(new PraiseItemClickListener(this));

		praiseList.setAdapter(myPraiseAdapter);
		praiseList.addOnScrollListener(onScrollListener);//为列表添加监听滑动事件
		showLoadView();
		getPraises();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request code 0 with a non-null intent; the "biz_no" extra names the entry
		// to drop.
		if(data!=null)
			if(requestCode == 0){
				String id = data.getStringExtra("biz_no");//ID
				//删除条目
				for(int i=0;i<commentList.size();i++){
					if(((PraiseComment)commentList.get(i)).getId().equals(id)){
						// Removing at i shifts the next entry down to i, so i steps back to look at it.
						commentList.remove(i--);
						myPraiseAdapter.notifyDataSetChanged();
					}

					// This check runs on each pass of the loop, so the empty view appears as soon
					// as the last entry is removed.
					if(commentList.size() == 0){
						no_content_rl.setVisibility(View.VISIBLE);
					}
				}
			}
	}

	//评论列表滑动监听
	private RecyclerView.OnScrollListener onScrollListener = new PraiseScrollListener(this);

	final void getPraises() {
		if (isLoading) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// The comment screen sends "app_user_comment" here, and the reply goes through the same
		// parser with "1" instead of "2".
		params.put("biz_name", "app_user_praise");
		params.put("current_page", current_page + "");

		String myJson = ApiResponseParser.encodeParamsWithUser(params);
		isLoading = true;
		httpPost(ApiUrls.commentOrPraisesUrl, "getPraises", myJson);
	}

	@Override
	public void httpPostBack(String tag, String json) {
		super.httpPostBack(tag, json);
		hideLoadView();
		isLoading = false;
		praiseList.setVisibility(View.VISIBLE);
		// The parser fills the shared list, so the size is compared with the size before this page.
		int sizeBefore = commentList.size();
		ApiResponseParser.parsePraiseOrComments(json, commentList, "1");
		// Example: with 0 entries before and 8 parsed from the page 1 reply, 8 > 0, so the empty
		// view is hidden and current_page becomes 2.
		if (commentList != null && commentList.size() > sizeBefore) {
			no_content_rl.setVisibility(View.GONE);
			current_page++;
			isBottom = false;
			myPraiseAdapter.notifyDataSetChanged();
		} else {
			// A reply that adds nothing shows the empty view on page 1 and a toast on later pages;
			// either way isBottom becomes true.
			if (current_page == 1) {
				no_content_rl.setVisibility(View.VISIBLE);
			} else {
				showToast(R.string.no_more_data);// 没有新的数据
			}
			isBottom = true;
		}
	}

	@Override
	public void notNetWordCommect(String tag, String json) {
		super.notNetWordCommect(tag, json);
		isLoading = false;
		hideLoadView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch(keyCode) {
			case KeyEvent.KEYCODE_BACK://返回键
				// Back goes through the overridden finish, so the result intent is set before the
				// screen closes.
				finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish(){
		Intent intent = new Intent();
		if(commentList.size()<1){
			intent.putExtra("read", "0");
		}else{
			intent.putExtra("read", "1");
		}
		// Result code 2 is used here, while the comment screen uses 3; "read" is "0" for an empty
		// list.
		setResult(2,intent);
		super.finish();
	}

}
