/*
 * Shows one travel note with its comments and lets the viewer praise it, comment on it or delete
 * it. onCreate wires the views, then requests the first detail page. Every server reply returns
 * through httpPostBack keyed by a tag string, which rebuilds the header from the parsed Travels
 * bean and appends or prepends comments. Comments are paged: page advances only after a non-empty
 * page, and isLoading blocks overlapping detail requests until a reply or a network failure clears
 * it. On leaving, the updated bean or a read receipt goes back to the caller as the activity
 * result.
 */
package com.lanlalor.birdrv.activity.travelNotes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.TravelNotesDetailAdapter;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.bean.TravelsPic;
import com.lanlalor.birdrv.bean.Comment;
import com.lanlalor.birdrv.bean.Travels;
import com.lanlalor.birdrv.bean.UserInfoStore;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;
import com.lanlalor.birdrv.popup.ConfirmPopup;
import com.lanlalor.birdrv.widget.MRelativeLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class TravelNotesDetailsActivity extends BaseActivity {

	private Button back_btn;
	private RelativeLayout back_rl;
	private RelativeLayout right_rl;
	RelativeLayout submit_rl;
	private RelativeLayout bottom_rl;
	
	private SimpleDraweeView home_item_img;
	
	private TextView content_text;
	private TextView loaction_text;		//经过的地点
	private TextView pic_count_text;	//有几张照片
	private TextView review_text;		//评论数
	private TextView attention_text;	//赞
	private TextView time_text;			//时间
	private TextView submit_img;		//发布
	private TextView attention_img;		//赞
	
	private RelativeLayout review_rl;		//评论
	private RelativeLayout attention_rl;	//赞
	private RelativeLayout pic_rl;	//美图区
	
	EditText comment_eidt;//输入框
	
	/**
	 * Holds the comments from all loaded pages and is shared with the adapter. A comment posted
	 * here is inserted at index 0.
	 */
	ArrayList commentList;
	private TravelNotesDetailAdapter travelNotesDetailAdapter; //评论适配器
	ListView comment_list;
	ArrayList picList;
	private String travels_id;
	/**
	 * Caller-supplied mode: "1" shows the right-side action area, "2" hides it, and "0" decides by
	 * ownership below.
	 */
	String type="1";	//判断用户身份来展示不同的视图
	/**
	 * Next comment page to request. It starts at 1 and advances after each non-empty page.
	 */
	private int page=1; //当前页
	private View view;
	/**
	 * True once a page came back empty, and cleared again after any page with data.
	 */
	boolean isBottom = false;
	/**
	 * Lets only one detail request be in flight. It is cleared by the GETTRAVELSDETAIL reply or
	 * its network failure.
	 */
	private boolean isLoading = false;
	
	/**
	 * Holds the note from the latest detail reply and stays null until the first reply arrives.
	 * Praise, comment, delete and back all read it.
	 */
	Travels bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_travelnotesdetailstwo);
		
		right_rl = (RelativeLayout) findViewById(R.id.right_rl);
		submit_rl = (RelativeLayout) findViewById(R.id.submit_rl);
		review_rl = (RelativeLayout) findViewById(R.id.review_rl);
		bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
		attention_rl = (RelativeLayout) findViewById(R.id.attention_rl);
		
		submit_img = (TextView) findViewById(R.id.submit_img);
		review_text = (TextView) findViewById(R.id.review_text);
		attention_text = (TextView) findViewById(R.id.attention_text);
		comment_list = (ListView) findViewById(R.id.comment_list);
		resetRl = (MRelativeLayout) findViewById(R.id.pop_layout);
		comment_eidt = (EditText) findViewById(R.id.comment_eidt);
		attention_img = (TextView) findViewById(R.id.attention_img);
		
		back_btn = (Button) findViewById(R.id.back_btn);
		back_rl = (RelativeLayout) findViewById(R.id.back_rl);
		no_net_rl = (RelativeLayout) findViewById(R.id.no_net_rl);
		
		// The note header is a separately inflated layout added as the list's header view, so it
		// scrolls with the comments. Its widgets are looked up on that view, not on the activity.
		view = LayoutInflater.from(this).inflate(R.layout.item_travelnotesdetails, null);
		
		home_item_img = (SimpleDraweeView) view.findViewById(R.id.home_item_img);
		pic_count_text = (TextView) view.findViewById(R.id.pic_count_text);
		content_text = (TextView) view.findViewById(R.id.content_text);
		loaction_text = (TextView) view.findViewById(R.id.loaction_text);
		time_text = (TextView) view.findViewById(R.id.time_text);
		pic_rl = (RelativeLayout) view.findViewById(R.id.pic_rl);
		
		comment_list.addHeaderView(view);
		
		commentList = new ArrayList();
		
		travels_id = getIntent().getStringExtra("travels_id");
		type = getIntent().getStringExtra("type");
		travels_day = getIntent().getStringExtra("travels_day");
		
		if(type.equals("1")){
			right_rl.setVisibility(View.VISIBLE);
		}else if(type.equals("2")){
			right_rl.setVisibility(View.GONE);
		}else if(type.equals("0")){
			// The action area shows only when the passed userId equals the signed-in user's id,
			// and a missing userId hides it. biz_no is read only in this mode.
			userId = getIntent().getStringExtra("userId");
			if(!StringUtil.isNull(userId)){
				if(userId.equals(UserInfoStore.getInstance().getUserId())){
					right_rl.setVisibility(View.VISIBLE);
				}else{
					right_rl.setVisibility(View.GONE);
				}
			}else{
				right_rl.setVisibility(View.GONE);
			}
			biz_no = getIntent().getStringExtra("biz_no");
		}
		
		biz_name = getIntent().getStringExtra("biz_name");
		// When opened with a biz_name, the notice is marked read on the server. Success sets
		// isRead, which finish reports back.
		if(!TextUtils.isEmpty(biz_name)){
			setCommentOrPraisesIsRead(biz_no, biz_name);
		}
		
		travelNotesDetailAdapter = new TravelNotesDetailAdapter(TravelNotesDetailsActivity.this);
		travelNotesDetailAdapter.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		travelNotesDetailAdapter.setList(commentList);
		
		comment_list.setAdapter(travelNotesDetailAdapter);
		
		
		review_text.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		right_rl.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		review_rl.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		submit_img.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		home_item_img.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		
		attention_rl.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		back_rl.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		back_btn.setOnClickListener(new TravelNotesDetailsClickListener(TravelNotesDetailsActivity.this));
		
		cancelReservePopwindow = new ConfirmPopup(TravelNotesDetailsActivity.this, new TravelNotesDetailsClickListener(this));
		
		// The loading view stays until any reply reaches httpPostBack, which hides it first.
		showLoadView();
		getTravelsDetail();
		
		comment_list.setOnTouchListener(new TravelNotesDetailsTouchListener(TravelNotesDetailsActivity.this));
		comment_list.setOnScrollListener(onScrollListener);
		
		
		resetRl.setOnSizeChangedListener(new TravelNotesDetailsScrollViewListener(TravelNotesDetailsActivity.this));
		
	}
	

	@Override
	protected void onStop() {
		
		super.onStop();
	}

	@Override
	protected void onPause() {
		 
		super.onPause();
	}

	/**
	 * biz_name is overwritten by the extra, which may be null and which TextUtils.isEmpty
	 * tolerates. biz_no keeps this empty default unless type is "0".
	 */
	private String biz_no = "";
	private String biz_name = "";
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Set once the mark-read request succeeds. finish then returns biz_no with result code 0.
	 */
	private boolean isRead = false;
	/**
	 * Deletes the current note by its id, and the reply is handled under DELETEFOOTMARK.
	 */
	final void deleteFootmark(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("travels_id", bean.getTravelsId());
		String params = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.deleteFootmarkUrl, "DELETEFOOTMARK", params);
	}
	
	/**
	 * Requests the note plus the current comment page. If a request is already loading, the call
	 * is dropped, not queued.
	 */
	final void getTravelsDetail() {
		if(!isLoading){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("travels_id", travels_id);
			map.put("current_page", page);
			String params = ApiResponseParser.encodeParamsWithUser(map);
			isLoading = true;
			httpPost(ApiUrls.travelsDetailUrl, "GETTRAVELSDETAIL", params);
		}
	}
	
	private void setCommentOrPraisesIsRead(String biz_no, String biz_name){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("biz_no", biz_no);
		map.put("biz_name", biz_name);
		String params = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.setCommentOrPraisesIsReadUrl, "SETCOMMENTORPRAISESISREAD", params);
	}
	

	private void initData(){
		// The header shows the note's photo count, place, text, comment count and praise count.
		pic_count_text.setText(bean.getPicCount()+"张照片");
		loaction_text.setText(bean.getCreateAddress());
		content_text.setText(bean.getTravelsContent());
		review_text.setText(bean.getCommentCount());
		attention_text.setText(bean.getPraiseCount());
		// Date and time are joined, parsed with the full pattern and shown with month, day, hour
		// and minute only. A value that fails to parse leaves the time text as it was.
		try {
			time_text.setText(foramt3.format(format4.parse(bean.getCreateDate()+" "+bean.getCreateTime())));
		} catch (Exception e) {
			e.printStackTrace();
		}				
		
		picList = bean.getPics();
		if(picList != null && picList.size()>0){
			pic_rl.setVisibility(View.VISIBLE);
			
			// Only the first picture is used as the cover. When both dimensions are given, the
			// view takes their ratio, e.g. 800 by 600 gives about 1.33; otherwise 1.33 is used
			// directly.
			if(!StringUtil.isNull(((TravelsPic)picList.get(0)).filePath)){
				if(!StringUtil.isNull(((TravelsPic)picList.get(0)).fileWidth) && !StringUtil.isNull(((TravelsPic)picList.get(0)).fileHeight)){
					float width = Float.parseFloat(((TravelsPic)picList.get(0)).fileWidth);
					float height = Float.parseFloat(((TravelsPic)picList.get(0)).fileHeight);
					home_item_img.setImageURI(Uri.parse(((TravelsPic)picList.get(0)).filePath));
					home_item_img.setAspectRatio(width/height);
				}else{
					home_item_img.setImageURI(Uri.parse(((TravelsPic)picList.get(0)).filePath));
					home_item_img.setAspectRatio(1.33f);
				}
				
			}
		}else{
			pic_rl.setVisibility(View.GONE);
		}
		
		// isPraise carries the praise state: "0" not praised, anything else praised.
		if(!StringUtil.isNull(bean.getIsPraise())){
			if(bean.getIsPraise().equals("0")){
				attention_img.setBackgroundResource(R.drawable.attention_img);
			}else{
				attention_img.setBackgroundResource(R.drawable.attention_img_red);
			}
		}
		
		if(!StringUtil.isNull(bean.getCommentCount())){
			review_text.setText(bean.getCommentCount());
		}
	}
	
	/**
	 * Toggles praise for this note under the app_user_travels business name. The DOPRAISE reply
	 * supplies the new count, and the local praised state is then flipped.
	 */
	final void doPraise(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("biz_no", bean.getTravelsId());
		map.put("biz_name", "app_user_travels");
		
		String params = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.doPraiseUrl, "DOPRAISE", params);
	}
	
	/**
	 * Sends the trimmed input as a comment. The edit box is read again when the reply arrives to
	 * build the local copy, so it must keep its text until then.
	 */
	final void doDiscuss(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("biz_name", "app_user_travels");
		map.put("biz_no", bean.getTravelsId());
		map.put("comment_txt", comment_eidt.getText().toString().trim());
		
		String params = ApiResponseParser.encodeParamsWithUser(map);
		httpPost(ApiUrls.doDiscussUrl, "DODISCUSS", params);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the latest bean under footBean with result code 5, after copying the
		// launching travels_day onto it. Nothing is returned if no detail reply has arrived yet.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(bean != null){
				Intent intent = new Intent();
				if(!StringUtil.isNull(travels_day)){
					bean.setTravelsDay(travels_day);
				}
				intent.putExtra("footBean", bean);
				setResult(5,intent);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The server pattern parses the joined creation date and time, and the short pattern formats
	 * it for display.
	 */
	private DateFormat foramt3 = new SimpleDateFormat("MM.dd HH:mm");
	private DateFormat format4 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Created when the activity object is built, before onCreate finds any views.
	 */
	private AbsListView.OnScrollListener onScrollListener = new TravelNotesDetailsScrollListener(this);
	ConfirmPopup cancelReservePopwindow;
	
	String travels_day = null;
	private MRelativeLayout resetRl;
	
	@Override
	public void httpPostBack(String tag, String data) {
		super.httpPostBack(tag, data);
		hideLoadView();
		
		// Each detail reply rebuilds the header from the fresh bean, including on later pages, and
		// then handles its comments.
		if(tag.equals("GETTRAVELSDETAIL")){
			bottom_rl.setVisibility(View.VISIBLE);
			isLoading = false;
			
			HashMap map = ApiResponseParser.parseTravelInfo(data);
			bean = (Travels) map.get("travelsInfo");
			
			initData();
			
			comment_list.setVisibility(View.VISIBLE);
			ArrayList list = (ArrayList) map.get("commentList");
			// A non-empty page is appended, advances page and clears isBottom. An empty page sets
			// isBottom and toasts no-more-data only past page 1, so a note with no comments opens
			// silently.
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					// This local Comment shadows the bean field only inside the loop, and the
					// field keeps the Travels parsed above.
					Comment bean = (Comment) list.get(i);
					commentList.add(bean);
				}
				page++;
				isBottom = false;
				travelNotesDetailAdapter.setList(commentList);
				travelNotesDetailAdapter.notifyDataSetChanged();
			}else{
				isBottom = true;
				if(page!=1){
					showToast(R.string.no_more_data);
				}
				
			}
			
		}else if(tag.equals("DELETEFOOTMARK")){
			HashMap map = ApiResponseParser.parseSendTimeMap(data);
			ToastUtils.showTextToast(TravelNotesDetailsActivity.this, (String) map.get("msg"));
			// success is compared as the string "true". On success it returns result code 6 and
			// closes the screen.
			if(((String) map.get("success")).equals("true")){
				setResult(6);
				finish();
			}
		}else if(tag.equals("DOPRAISE")){
			HashMap map = ApiResponseParser.parseCountMap(data);
			ToastUtils.showTextToast(TravelNotesDetailsActivity.this, (String) map.get("msg"));
			// On success the reply's count replaces the shown count, and isPraise flips between
			// "0" and "1" with the matching icon. A null or empty isPraise leaves the icon as it
			// is.
			if(((String) map.get("success")).equals("true")){
				bean.setPraiseCount((String) map.get("count"));
				attention_text.setText((CharSequence) map.get("count"));
				if(!StringUtil.isNull(bean.getIsPraise())){
					if(bean.getIsPraise().equals("0")){
						bean.setIsPraise("1");
						attention_img.setBackgroundResource(R.drawable.attention_img_red);
					}else{
						bean.setIsPraise("0");
						attention_img.setBackgroundResource(R.drawable.attention_img);
					}
				}
			}
			
		}else if(tag.equals("DODISCUSS")){
			HashMap map = ApiResponseParser.parseCountMap(data);
			ToastUtils.showTextToast(TravelNotesDetailsActivity.this, (String) map.get("msg"));
			if(((String) map.get("success")).equals("true")){
				bean.setCommentCount((String) map.get("count"));
				// The new comment is built locally and put at the top instead of reloading the
				// list, with the current time and the current user's head picture, id and nickname.
				String time = (new SimpleDateFormat("yyyy.MM.dd HH:mm")).format(Calendar.getInstance().getTime());
				
				Comment info = new Comment();
				info.setCommentText(comment_eidt.getText().toString());
				info.setCommentTime(time);
				info.setHeadPic(UserInfoStore.getInstance().getUserHeadPic());
				info.setUserId(UserInfoStore.getInstance().getUserId());
				info.setNickName(UserInfoStore.getInstance().getUserNickName());
				
				review_text.setText((CharSequence) map.get("count"));
				commentList.add(0,info);
				travelNotesDetailAdapter.setList(commentList);
				travelNotesDetailAdapter.notifyDataSetChanged();
			}
			// The input is cleared whether or not the comment was accepted.
			comment_eidt.setText("");
		}else if(tag.equals("SETCOMMENTORPRAISESISREAD")){
			isRead = true;
		}
	}
	
	@Override
	public void notNetWordCommect(String tag, String data) {
		super.notNetWordCommect(tag, data);
		// Only the detail request releases its loading guard here, so a later getTravelsDetail
		// call can send again.
		if(tag.equals("GETTRAVELSDETAIL")){
			isLoading = false;
		}
	}

	@Override
	public void finish() {
		// This runs after any setResult from onKeyDown or the delete reply. When isRead is true it
		// replaces that result with code 0 carrying only biz_no.
		if(isRead){
			setResult(0, new Intent().putExtra("biz_no", biz_no));
		}
		super.finish();
	}	
	private String userId = "";
}
