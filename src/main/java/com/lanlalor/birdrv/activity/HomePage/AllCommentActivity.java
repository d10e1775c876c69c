/*
 * Shows a paged comment list for one item and lets the user post a new comment. onCreate reads the
 * intent's type to pick a biz_name and the id extra used as biz_no, then requests page one.
 * httpPostBack appends each returned page and advances page; getAllComment can be called again for
 * later pages. The isLoading flag allows only one list request at a time, and both httpPostBack
 * and notNetWordCommect clear it. A successful post is inserted at the top locally, and finish
 * reports the loaded comment count to the caller.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.CommentAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.Comment;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.net.InputMethodUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class AllCommentActivity extends BaseActivity {

	/**
	 * Values of the "type" intent extra; each one selects the biz_name sent to the server.
	 */
	public static final int APP_CAMPSITE = 1;
	public static final int APP_ACTIVITY = 2;
	public static final int APP_USER_TRAVELS = 3;
	public static final int APP_LIMOUSINE = 4;

	/**
	 * Tags passed to httpPost and matched in httpPostBack to tell the two replies apart.
	 */
	private final String GET_COMMENTS = "GET_COMMENTS";
	private final String DODISCUSS = "DODISCUSS";

	private RelativeLayout no_content_rl;

	RelativeLayout submit_rl;
	private RelativeLayout resetRl;
	private TextView submit_img;
	ListView commentList;
	EditText comment_eidt;

	private CommentAdapter allCommentAdapter;
	ArrayList comments;
	private TextView commentText;

	//内容为空提示
	private TextView cotent_text;

	/**
	 * Set once a page comes back empty, meaning no more pages; cleared whenever a page has
	 * content.
	 */
	boolean isBottom = false;
	private boolean isLoading = false;
	/**
	 * Next server page to fetch, starting at 1 and advanced only after a non-empty reply.
	 */
	private int page = 1;

	int APP_TYPE;

	private String biz_name;
	private String biz_no;

	/**
	 * Overwritten in onCreate by the "flag" extra; "2" opens the keyboard for campsite, activity
	 * and limousine items.
	 */
	private String flag = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_comment);

		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);

		submit_rl = (RelativeLayout) findViewById(R.id.submit_rl);
		resetRl = (RelativeLayout) findViewById(R.id.reset_rl);
		commentList = (ListView) findViewById(R.id.commentlist);
		comment_eidt = (EditText) findViewById(R.id.comment_eidt);
		submit_img = (TextView) findViewById(R.id.submit_tv);

		cotent_text = (TextView) findViewById(R.id.cotent_text);

		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		// Footer row added below the list; its text is made visible to mark the end of the
		// comments.
		View view = LayoutInflater.from(this).inflate(R.layout.information_item,
				null);
		commentText = (TextView) view.findViewById(R.id.content_tv);
		commentList.addFooterView(view);
		comments = new ArrayList();
		allCommentAdapter = new CommentAdapter(comments);
		allCommentAdapter.setClickListener(new AllCommentClickListener(this));
		commentList.setAdapter(allCommentAdapter);
		submit_img.setOnClickListener(new AllCommentClickListener(this));
		resetRl.setOnClickListener(new AllCommentClickListener(this));

		flag = getIntent().getStringExtra("flag");

		// An unknown type leaves biz_name and biz_no null. Travels always open the keyboard and
		// keep the layout's own empty-list text.
		APP_TYPE = getIntent().getIntExtra("type", 0);
		if (APP_TYPE == APP_CAMPSITE) {
			cotent_text.setText("暂无评论");
			biz_name = "app_campsite";
			biz_no = getIntent().getStringExtra("campsite_id");
			if (flag.equals("2")) {
				InputMethodUtil.openKeyboard(comment_eidt);
			}
		} else if (APP_TYPE == APP_ACTIVITY) {
			cotent_text.setText("暂无评论");
			biz_name = "app_activity";
			biz_no = getIntent().getStringExtra("activity_id");
			if (flag.equals("2")) {
				InputMethodUtil.openKeyboard(comment_eidt);
			}
		} else if (APP_TYPE == APP_USER_TRAVELS) {
			biz_name = "app_user_travels";
			biz_no = getIntent().getStringExtra("travels_id");
			InputMethodUtil.openKeyboard(comment_eidt);
		} else if (APP_TYPE == APP_LIMOUSINE) {
			cotent_text.setText("暂无评论");
			biz_name = "app_limousine";
			biz_no = getIntent().getStringExtra("limousine_id");
			if (flag.equals("2")) {
				InputMethodUtil.openKeyboard(comment_eidt);
			}
		}
		showLoadView();
		getAllComment();
		commentList.setOnTouchListener(new TouchHideKeyboardListener(this));
		commentList.setOnScrollListener(onScrollListener);
		commentList.setRecyclerListener(new AllCommentRecyclerListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Requests the current page; a call made while one is pending is ignored.
	 */
	final void getAllComment() {
		if (!isLoading) {
			HashMap param = new HashMap();
			param.put("biz_name", biz_name);
			param.put("biz_no", biz_no);
			param.put("current_page", page);
			String s = ApiResponseParser.encodeParamsWithUser(param);
			// The flag is set before posting, so a post that fails at once clears it again;
			// httpPostBack clears it too.
			isLoading = true;
			httpPost(ApiUrls.commentsUrl, GET_COMMENTS, s);
		}
	}

	/**
	 * Posts the trimmed input text; the reply arrives in httpPostBack under the DODISCUSS tag.
	 */
	final void doDiscuss() {
		HashMap param = new HashMap();
		param.put("biz_name", biz_name);
		param.put("biz_no", biz_no);
		param.put("comment_txt", comment_eidt.getText().toString().trim());
		String s = ApiResponseParser.encodeParamsWithUser(param);
		httpPost(ApiUrls.doDiscussUrl, DODISCUSS, s);
	}

	public void httpPostBack(String tag, String result) {
		super.httpPostBack(tag, result);
		hideLoadView();
		dismissLoadDialog();
		if (tag.equals(GET_COMMENTS)) {
			isLoading = false;
			HashMap data = ApiResponseParser.parseCommentList(result);
			ArrayList temp = (ArrayList) data.get("comments");
			if (temp != null && temp.size() > 0) {
				no_content_rl.setVisibility(RelativeLayout.GONE);
				for (int i = 0; i < temp.size(); i++) {
					Comment re = (Comment) temp.get(i);
					comments.add(re);
				}
				// page advances only here, so an empty reply requests the same page again next
				// time.
				page++;
				isBottom = false;
				allCommentAdapter.notifyDataSetChanged();
				// Fewer than 10 comments is taken as the last page and shows the end footer: 7
				// results show it, while 10 leave it hidden until a later request comes back
				// empty.
				if (temp.size() < 10) {
					commentText.setVisibility(View.VISIBLE);
				}
			} else {
				isBottom = true;
				// On page 1 nothing was ever loaded, so the full empty view shows instead of the
				// footer.
				if (page == 1) {
					no_content_rl.setVisibility(RelativeLayout.VISIBLE);
				} else {
					commentText.setVisibility(View.VISIBLE);
				}
			}
		} else if (tag.equals(DODISCUSS)) {
			HashMap data = ApiResponseParser.parseCountMap(result);
			ToastUtils.showTextToast(this, (String) data.get("msg"));
			if (((String) data.get("success")).equals("true")) {
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy.MM.dd HH:mm");
				String date = format.format(Calendar.getInstance().getTime());
				Comment bean = new Comment();
				// The local entry takes the untrimmed text still in the box while the server
				// received the trimmed text; the box is cleared only after this.
				bean.setCommentText(comment_eidt.getText().toString());
				bean.setCommentTime(date);
				bean.setHeadPic(UserInfoStore.getInstance().getUserHeadPic());
				//复用
				bean.setUserId(UserInfoStore.getInstance().getUserId());
				bean.setNickName(UserInfoStore.getInstance().getUserNickName());
				// Inserted at index 0 so the new comment appears first without refetching the
				// list.
				comments.add(0, bean);
				allCommentAdapter.notifyDataSetChanged();
				comment_eidt.setText("");
				if (comments.size() > 0) {
					no_content_rl.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void notNetWordCommect(String tag, String msg) {
		super.notNetWordCommect(tag, msg);
		if (GET_COMMENTS.equals(tag)) {
			isLoading = false;
		}
		hideLoadView();
		dismissLoadDialog();
		// With comments already loaded, the no-network panel is hidden so the existing list stays
		// visible.
		if (comments.size() > 0) {
			no_net_rl.setVisibility(View.GONE);
		}
	}

	private AbsListView.OnScrollListener onScrollListener = new AllCommentScrollListener(
			this);

	@Override
	public void finish() {
		// Result code 2 carries comments_count, the number of comments loaded plus any posted
		// here, not a server total.
		Intent result = new Intent();
		result.putExtra("comments_count", comments.size());
		setResult(2, result);
		super.finish();
	}

}
