/*
 * Search entry screen for activities or campsites, chosen by the "flag" extra, which also sets the
 * hint. Each time the screen resumes it clears the input, shows the keyboard, and reloads the
 * matching history from FootmarkDatabase, newest first, into SearchHistoryAdapter. The keyboard's
 * search action goes to SearchEditorActionListener, history taps go to SearchItemClickListener,
 * and cancel goes to SearchCancelClickListener. All of these listeners are built around this
 * activity.
 */
package com.lanlalor.birdrv.activity.publicActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.base.BaseActivity;
import com.lanlalor.birdrv.db.FootmarkDatabase;
import com.lanlalor.birdrv.net.InputMethodUtil;

import java.util.ArrayList;
import java.util.Collections;

public class SearchActivity extends BaseActivity {

	EditText search_edit;
	ListView search_list;
	private View foot;

	public static final int FLAG_SEARCH_GAME = 1;// 活动
	public static final int FLAG_SEARCH_CAMP = 2;// 营地

	SearchHistoryAdapter adapter;

	TextView cancel_btn;
	private RelativeLayout cancel_rl;

	/**
	 * Stays 0 when the extra is missing, so no hint is set and onResume loads campsite history,
	 * because only FLAG_SEARCH_GAME selects activity history.
	 */
	int FLAG = 0;

	/**
	 * Reset to true on every resume.
	 */
	boolean isSearch =true;
	// 数据库
	FootmarkDatabase sqLiteManger;
	ArrayList activityList;
	ArrayList campsiteList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		cancel_btn = (TextView) findViewById(R.id.cancel_btn);
		cancel_rl = (RelativeLayout) findViewById(R.id.cancel_rl);
		search_edit = (EditText) findViewById(R.id.search_edit);
		search_list = (ListView) findViewById(R.id.search_list);
		cancel_btn.setOnClickListener(onClickListener);
		cancel_rl.setOnClickListener(onClickListener);
		campsiteList = new ArrayList();
		activityList = new ArrayList();
		FLAG = getIntent().getIntExtra("flag", 0);

		sqLiteManger = new FootmarkDatabase(this);
		adapter = new SearchHistoryAdapter(this);

		if (FLAG == FLAG_SEARCH_GAME) {
			search_edit.setHint("请输入活动关键词");
		} else if (FLAG == FLAG_SEARCH_CAMP) {
			search_edit.setHint("请输入营地关键词");
		}
		foot=View.inflate(this, R.layout.search_history_foot, null);
		// The footer is added before setAdapter, which ListView required on older Android
		// versions.
		search_list.addFooterView(foot);
		search_list.setAdapter(adapter);
		search_list.setOnItemClickListener(onItemClickListener);


				// Makes the keyboard show a search action, which the editor listener below
				// handles.
				search_edit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
				search_edit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		isSearch = true;
		// Text typed before leaving the screen is cleared when the user comes back.
		this.search_edit.setText("");
		InputMethodUtil.showSoftInput(search_edit);
		search_list.setVisibility(View.VISIBLE);
		if (FLAG == FLAG_SEARCH_GAME) {
			activityList = sqLiteManger.getActivitySearches();
			// Reverses the list in place, so the database's last row is shown at the top.
			Collections.reverse(activityList);
			adapter.setList(activityList);
			adapter.notifyDataSetChanged();
			// With no history the whole list is hidden, footer included.
			if (activityList.size() == 0) {
				search_list.setVisibility(View.GONE);
			}
		} else {
			campsiteList = sqLiteManger.getCampsiteSearches();
			Collections.reverse(campsiteList);
			adapter.setList(campsiteList);
			adapter.notifyDataSetChanged();
			if (campsiteList.size() == 0) {
				search_list.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void startActivity(Intent intent) {
		// Only delegates to the base implementation.
		super.startActivity(intent);
	}

	// item点击事件
	private AdapterView.OnItemClickListener onItemClickListener = new SearchItemClickListener(this);

	// 点击事件
	private View.OnClickListener onClickListener = new SearchCancelClickListener(this);

}
