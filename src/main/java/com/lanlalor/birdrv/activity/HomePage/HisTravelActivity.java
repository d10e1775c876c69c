/*
 * Shows another user's profile and pages through three of their lists: travels, the users they
 * follow, and their fans. onCreate builds the list with a profile header and posts GETOTHERINFO.
 * Every reply arrives in httpPostBack, keyed by action name, and failures arrive in
 * notNetWordCommect. Each list keeps its own page counter, in-flight flag and end flag, and new
 * rows are appended to its backing list before its adapter is notified. selectType names the
 * active list and setTextColor highlights its tab; index tells the follow reply whether to toggle
 * the profile's own button (-1) or a row of the active list.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.adapter.AttentionAdapter;
import com.lanlalor.birdrv.adapter.TravelRecordAdapter;
import com.lanlalor.birdrv.base.TravelBaseActivity;
import com.lanlalor.birdrv.bean.BaseResult;
import com.lanlalor.birdrv.bean.TravelOption;
import com.lanlalor.birdrv.net.ApiResponseParser;
import com.lanlalor.birdrv.net.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

public class HisTravelActivity extends TravelBaseActivity {
	RelativeLayout title_rl;
	private SimpleDraweeView his_user_head_img;
	private TextView fans_text;
	private TextView attention_text;
	private TextView travel_text;
	private LinearLayout fans_ll;
	private LinearLayout attention_ll;
	private LinearLayout travel_ll;
	private TextView fans_number_text;
	private TextView attention_number_text;
	private TextView travel_number_text;
	private SimpleDraweeView vip_img;
	ListView travel_listview;
	private TextView vip_text;
	private TextView vip_grade_text;
	private TextView vip_integral_text;
	private TextView titleText;
	private RelativeLayout right_rl;
	private Button friend_btn;
	private Button message_btn;
	/**
	 * Header inflated from for_him_head with no parent; it holds the profile widgets and is added
	 * above the travel rows, so it scrolls with them.
	 */
	private View view;
	AttentionAdapter attentionAdapter;
	AttentionAdapter fansAdapter;
	TravelRecordAdapter hisTravelAdapter;
	RelativeLayout no_content_rl;
	TextView no_content_text;
	/**
	 * Backs hisTravelAdapter; the getMyTravels reply appends to it and then calls
	 * notifyDataSetChanged.
	 */
	ArrayList<TravelOption> trvelList;
	/**
	 * mapsList backs fansAdapter and mapsListA backs attentionAdapter; each row map carries an
	 * attention_state of "0" or "1" that the setAttentionUser reply flips.
	 */
	ArrayList<HashMap<String, String>> mapsList;
	ArrayList<HashMap<String, String>> mapsListA;
	String user_id;
	/**
	 * Tab ids compared against selectType in setTextColor and in the setAttentionUser reply;
	 * selectType starts on travels.
	 */
	int selectTravel = 0;
	int selectAttention = 1;
	int selectFans = 2;
	int selectType = selectTravel;
	/**
	 * Page counters start at 1 and advance only after a non-empty page. A counter still at 1 on an
	 * empty reply means the list has no rows at all, which shows the no-content text. Later it
	 * means the list is exhausted and only a toast is shown. Example: after two non-empty pages
	 * the counter is 3.
	 */
	int current_page = 1;
	private int current_pageA = 1;
	private int current_pageF = 1;
	/**
	 * Set true when the latest page came back empty and false after a non-empty one.
	 */
	boolean isBottom = false;
	boolean isBottomA = false;
	boolean isBottomF = false;
	private boolean isLoading = false;
	private boolean isLoadingA = false;
	private boolean isLoadingF = false;
	/**
	 * Cleared on the first fans reply (isFirst) and the first attention reply (isFirstA), whatever
	 * the reply holds.
	 */
	boolean isFirst = true;
	boolean isFirstA = true;
	private String isAttention = "0";
	/**
	 * -1 makes a successful setAttentionUser reply toggle isAttention and friend_btn; any other
	 * value is a row position in the active follow or fans list.
	 */
	int index = -1;
	String hisPic = "";
	/**
	 * Applied to the title background in onResume; starting at 0 leaves the title bar fully
	 * transparent.
	 */
	int alpha = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_him);
		title_rl = (RelativeLayout) findViewById(R.id.title_rl);
		// Must run before the listener calls below, because it fills the view fields they use.
		initView();
		// Every request in this class sends this id as the other user.
		user_id = getIntent().getStringExtra("user_id");
		trvelList = new ArrayList();
		mapsList = new ArrayList();
		mapsListA = new ArrayList();
		// Both follow-list adapters are built here with the click listener, but only the travel
		// adapter is attached to the list in this method.
		attentionAdapter = new AttentionAdapter(this, mapsListA);
		attentionAdapter.setItemClickListener(new HisTravelClickListener(this));
		fansAdapter = new AttentionAdapter(this, mapsList);
		fansAdapter.setItemClickListener(new HisTravelClickListener(this));
		hisTravelAdapter = new TravelRecordAdapter(this);
		hisTravelAdapter.setItems(trvelList);
		// Set after initView has added the header; older platform versions require headers to be
		// added before setAdapter.
		travel_listview.setAdapter(hisTravelAdapter);

		right_rl.setOnClickListener(new HisTravelClickListener(this));
		fans_ll.setOnClickListener(new HisTravelClickListener(this));
		travel_ll.setOnClickListener(new HisTravelClickListener(this));
		attention_ll.setOnClickListener(new HisTravelClickListener(this));
		friend_btn.setOnClickListener(new HisTravelClickListener(this));
		travel_listview.setOnScrollListener(onScrollListener);
		message_btn.setOnClickListener(new HisTravelClickListener(this));
		his_user_head_img.setOnClickListener(new HisTravelClickListener(this));
		travel_listview.setOnItemClickListener(new HisTravelItemClickListener(this));
		// The loading view stays up until either callback hides it.
		this.showLoadView();
		this.getOtherInfo(user_id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restores the transparency level kept in alpha each time the screen returns.
		title_rl.getBackground().setAlpha(alpha);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Makes the title background opaque while this screen is hidden. Drawables loaded from one
		// resource share state unless mutated, so other views using it would otherwise inherit the
		// transparency.
		title_rl.getBackground().setAlpha(255);
	}

	private void initView() {
		travel_listview = (ListView) findViewById(R.id.travel_listview);
		no_content_rl = (RelativeLayout) findViewById(R.id.no_content_rl);
		no_content_text = (TextView) findViewById(R.id.no_content_text);
		// Header widgets are looked up through view. title_rl, right_rl, titleText and the list
		// come from the activity layout.
		view = View.inflate(this, R.layout.for_him_head, null);
		friend_btn = (Button) view.findViewById(R.id.friend_btn);
		message_btn = (Button) view.findViewById(R.id.message_btn);
		fans_ll = (LinearLayout) view.findViewById(R.id.fans_ll);
		travel_ll = (LinearLayout) view.findViewById(R.id.travel_ll);
		attention_ll = (LinearLayout) view.findViewById(R.id.attention_ll);
		right_rl = (RelativeLayout) findViewById(R.id.right_rl);
		his_user_head_img = (SimpleDraweeView) view.findViewById(R.id.his_user_head_img);
		vip_img = (SimpleDraweeView) view.findViewById(R.id.vip_img);
		vip_text = (TextView) view.findViewById(R.id.vip_text);
		vip_grade_text = (TextView) view.findViewById(R.id.vip_grade_text);
		fans_number_text = (TextView) view.findViewById(R.id.fans_number_text);
		vip_integral_text = (TextView) view.findViewById(R.id.vip_integral_text);
		travel_number_text = (TextView) view.findViewById(R.id.travel_number_text);
		attention_number_text = (TextView) view.findViewById(R.id.attention_number_text);
		fans_text = (TextView) view.findViewById(R.id.fans_text);
		travel_text = (TextView) view.findViewById(R.id.travel_text);
		attention_text = (TextView) view.findViewById(R.id.attention_text);
		titleText = (TextView) findViewById(R.id.header_layout_new_title);
		travel_listview.addHeaderView(view);
	}

	/**
	 * Not paged and not guarded by a loading flag; the reply fills the header and starts the
	 * travel refresh.
	 */
	private void getOtherInfo(String user_id) {
		HashMap params = new HashMap();
		params.put("other_user_id", user_id);
		String postData = ApiResponseParser.encodeParamsWithUser(params);
		httpPost(ApiUrls.otherInfoUrl, "GETOTHERINFO", postData);
	}

	/**
	 * Like getMyTravels, this sets isLoadingF before posting, so a second trigger before the
	 * reply is skipped.
	 */
	final void getOtherFans() {
		if (!isLoadingF) {
			HashMap params = new HashMap();
			params.put("other_user_id", user_id);
			params.put("current_page", "" + current_pageF);
			String postData = ApiResponseParser.encodeParamsWithUser(params);
			isLoadingF = true;
			httpPost(ApiUrls.otherFansUrl, "GETOTHERFANS", postData);
		}
	}

	final void getOtherAttention() {
		if (!isLoadingA) {
			HashMap params = new HashMap();
			params.put("other_user_id", user_id);
			params.put("current_page", "" + current_pageA);
			String postData = ApiResponseParser.encodeParamsWithUser(params);
			isLoadingA = true;
			httpPost(ApiUrls.otherAttentionUrl, "GETOTHERATTENTION", postData);
		}
	}

	/**
	 * No in-flight guard. The reply toggles state according to index, which the caller must set
	 * beforehand.
	 */
	final void setAttentionUser(String attention_user_id) {
		HashMap params = new HashMap();
		params.put("attention_user_id", attention_user_id);
		String postData = ApiResponseParser.encodeParamsWithUser(params);
		httpPost(ApiUrls.setAttentionUserUrl, "setAttentionUser", postData);
	}

	/**
	 * isLoading is set before posting, so a second scroll trigger before the reply cannot
	 * request the same page twice. It is cleared in the getMyTravels branch of httpPostBack and
	 * when the request fails in notNetWordCommect.
	 */
	final void getMyTravels(String who_user_id) {
		if (!isLoading) {
			HashMap params = new HashMap();
			params.put("current_page", "" + current_page);
			params.put("who_user_id", who_user_id);
			String postData = ApiResponseParser.encodeParamsWithUser(params);
			isLoading = true;
			httpPost(ApiUrls.whoTravelsListUrl, "getMyTravels", postData);
		}
	}

	/**
	 * Exactly one tab and its count are blue for selectType 0, 1 or 2; any other value leaves the
	 * colours unchanged.
	 */
	final void setTextColor() {
		if (selectType == selectTravel) {
			fans_text.setTextColor(getResources().getColor(R.color.gray3));
			fans_number_text.setTextColor(getResources()
					.getColor(R.color.gray3));
			attention_text
					.setTextColor(getResources().getColor(R.color.gray3));
			attention_number_text.setTextColor(getResources().getColor(
					R.color.gray3));
			travel_text.setTextColor(getResources().getColor(R.color.blue1));
			travel_number_text
					.setTextColor(getResources().getColor(R.color.blue1));
		} else if (selectType == selectAttention) {
			fans_text.setTextColor(getResources().getColor(R.color.gray3));
			fans_number_text.setTextColor(getResources()
					.getColor(R.color.gray3));
			travel_text.setTextColor(getResources().getColor(R.color.gray3));
			travel_number_text.setTextColor(getResources().getColor(
					R.color.gray3));
			attention_text
					.setTextColor(getResources().getColor(R.color.blue1));
			attention_number_text.setTextColor(getResources().getColor(
					R.color.blue1));
		} else if (selectType == selectFans) {
			travel_text.setTextColor(getResources().getColor(R.color.gray3));
			travel_number_text.setTextColor(getResources().getColor(
					R.color.gray3));
			attention_text
					.setTextColor(getResources().getColor(R.color.gray3));
			attention_number_text.setTextColor(getResources().getColor(
					R.color.gray3));
			fans_text.setTextColor(getResources().getColor(R.color.blue1));
			fans_number_text.setTextColor(getResources()
					.getColor(R.color.blue1));
		}
	}

	@Override
	public void httpPostBack(String actionName, String json) {
		super.httpPostBack(actionName, json);
		// Runs for every action, so any reply hides the loading view and reveals the list.
		this.hideLoadView();
		this.travel_listview.setVisibility(View.VISIBLE);
		if (actionName.equals("getMyTravels")) {
			isLoading = false;
			HashMap data = ApiResponseParser.parseTravelOptionList(json);
			// A reply without optionlist shows the permission_denied toast and leaves isBottom and
			// current_page unchanged.
			if (data.containsKey("optionlist")) {
				ArrayList optionList = (ArrayList) data.get("optionlist");
				// A null or empty list counts as the end of the travels.
				if (optionList != null && optionList.size() > 0) {
					this.current_page++;
					isBottom = false;
					for (TravelOption option : (ArrayList<TravelOption>) optionList) {
						trvelList.add(option);
					}
					hisTravelAdapter.notifyDataSetChanged();
				} else {
					if (this.current_page == 1) {
						this.no_content_rl.setVisibility(View.VISIBLE);
						this.no_content_text.setText("该用户还没有发表任何游记哦");
					} else {
						this.showToast(R.string.no_more_data);
					}
					isBottom = true;
				}
			} else {
				this.showToast(R.string.permission_denied);
			}
		} else if (actionName.equals("GETOTHERINFO")) {
			HashMap data = ApiResponseParser.parseOtherUserInfo(json);
			if (data != null) {
				HashMap userInfo = (HashMap) data.get("otheruserinfo");
				// hisPic keeps the raw head_pic value even when it is empty; the image is set only
				// when StringUtil reports a value.
				this.hisPic = (String) userInfo.get("head_pic");
				if (!StringUtil.isNull((String) userInfo.get("head_pic"))) {
					his_user_head_img.setImageURI(Uri.parse((String) userInfo.get("head_pic")));
				}
				// A user with no type picture has the VIP badge hidden instead of showing a blank
				// image.
				if (StringUtil.isNull((String) userInfo.get("user_type_pic"))) {
					vip_img.setVisibility(View.GONE);
				} else {
					vip_img.setImageURI(Uri.parse((String) userInfo.get("user_type_pic")));
				}
				vip_grade_text.setText((CharSequence) userInfo.get("user_level"));
				fans_number_text.setText((CharSequence) userInfo.get("fans_count"));
				vip_integral_text.setText((CharSequence) userInfo.get("integral_count"));
				travel_number_text.setText((CharSequence) userInfo.get("travels_count"));
				attention_number_text.setText((CharSequence) userInfo.get("attention_count"));
				vip_text.setText((CharSequence) userInfo.get("user_type_name"));
				titleText.setText((CharSequence) userInfo.get("nick_name"));
				// isAttention mirrors is_attention so the follow reply can flip it later; "0"
				// selects the follow label and anything else the followed label.
				isAttention = (String) userInfo.get("is_attention");
				if (((String) userInfo.get("is_attention")).equals("0")) {
					this.friend_btn.setText("加关注");
				} else {
					this.friend_btn.setText("已关注");
				}
				
				// The Handler is created on the main thread, so HisTravelRefreshRunnable runs
				// there 500 ms after the header is filled.
				new Handler().postDelayed(new HisTravelRefreshRunnable(this), 500);
			} else {
				// This sets the text but does not make no_content_rl visible.
				this.no_content_text.setText("该用户还没有发表任何游记哦");
			}
		} else if (actionName.equals("GETOTHERFANS")) {
			// Clearing the flag first lets the next page be requested even when parsing yields
			// nothing.
			isLoadingF = false;
			isFirst = false;
			ArrayList dataList = ApiResponseParser.parseAttentionUsersWithState(json);
			if (dataList != null && dataList.size() > 0) {
				this.no_content_rl.setVisibility(View.GONE);
				for (int i = 0; i < dataList.size(); i++) {
					HashMap dataMap = (HashMap) dataList.get(i);
					this.mapsList.add(dataMap);
				}
				current_pageF++;
				isBottomF = false;
				fansAdapter.notifyDataSetChanged();
			} else {
				// Same empty-versus-exhausted rule as travels: page 1 means this user has no fans,
				// later pages only toast.
				if (current_pageF == 1) {
					this.no_content_rl.setVisibility(View.VISIBLE);
					this.no_content_text.setText("还没有任何人关注该用户哦");
				} else {
					this.showToast(R.string.no_more_data);
				}
				isBottomF = true;
			}
		} else if (actionName.equals("GETOTHERATTENTION")) {
			isLoadingA = false;
			isFirstA = false;
			ArrayList dataList = ApiResponseParser.parseAttentionUserListWithState(json);
			if (dataList != null && dataList.size() > 0) {
				this.no_content_rl.setVisibility(View.GONE);
				for (int i = 0; i < dataList.size(); i++) {
					HashMap dataMap = (HashMap) dataList.get(i);
					this.mapsListA.add(dataMap);
				}
				this.current_pageA++;
				isBottomA = false;
				attentionAdapter.notifyDataSetChanged();
			} else {
				// Page 1 means this user follows nobody; a later page only shows the toast.
				if (this.current_pageA == 1) {
					this.no_content_rl.setVisibility(View.VISIBLE);
					this.no_content_text.setText("该用户还没有关注任何人哦");
				} else {
					this.showToast(R.string.no_more_data);
				}
				isBottomA = true;
			}
		} else if (actionName.equals("setAttentionUser")) {
			// isSuccess() carries the success flag and getMsg() the server message, which is
			// shown either way.
			BaseResult result = ApiResponseParser.parseBaseResult(json);
			ToastUtils.showTextToast(this, result.getMsg());
			if (result.isSuccess()) {
				// The state changes only after the server reports success, so a failed request
				// leaves the button and rows as they were.
				if (this.index == -1) {
					if (isAttention.equals("0")) {
						isAttention = "1";
						this.friend_btn.setText("已关注");
					} else {
						isAttention = "0";
						this.friend_btn.setText("加关注");
					}
				} else {
					// With the travel tab active and index not -1, neither list changes.
					if (this.selectType == selectAttention) {
						if (((String) ((HashMap) mapsListA.get(index)).get("attention_state")).equals("0")) {
							((HashMap) mapsListA.get(index)).put("attention_state", "1");
						} else {
							((HashMap) mapsListA.get(index)).put("attention_state", "0");
						}
						attentionAdapter.notifyDataSetChanged();
					} else if (this.selectType == selectFans) {
						if (((String) ((HashMap) mapsList.get(index)).get("attention_state")).equals("0")) {
							((HashMap) mapsList.get(index)).put("attention_state", "1");
						} else {
							((HashMap) mapsList.get(index)).put("attention_state", "0");
						}
						fansAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void notNetWordCommect(String actionName, String json) {
		// Clears only the matching in-flight flag, so the same page can be requested again; the
		// page counters stay where they were.
		super.notNetWordCommect(actionName, json);
		this.hideLoadView();
		if ("getMyTravels".equals(actionName)) {
			isLoading = false;
		} else if ("GETOTHERFANS".equals(actionName)) {
			isLoadingF = false;
		} else if ("GETOTHERATTENTION".equals(actionName)) {
			isLoadingA = false;
		}
	}

	/**
	 * Field initializers run during construction, so this listener already exists when onCreate
	 * attaches it to the list.
	 */
	private AbsListView.OnScrollListener onScrollListener = new HisTravelScrollListener(this);
}
