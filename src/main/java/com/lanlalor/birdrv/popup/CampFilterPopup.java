/*
 * Shows a full-width drop-down of camp filter tags laid out in a flow layout. The caller fills it
 * with populateTags, passing a list of maps and a category constant, picks the matching category
 * icon with showTab, and can mark tags by their text with highlightTags. Each tag's TextView is
 * kept in tagViews by position, and CampFilterClickListener uses that list to restyle the tags and
 * report the index to the SelectionListener. setTabButtons must be called before the popup is
 * dismissed, because dismiss resets the backgrounds of those three buttons.
 */
package com.lanlalor.birdrv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.activity.HomePage.VisitCampActivity;
import com.lanlalor.birdrv.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 露营地筛选
 */
public class CampFilterPopup extends PopupWindow {

	private Context context;

	private ImageView cityIcon;
	private ImageView themeIcon;
	private ImageView playIcon;
	private Button cityButton;
	private Button themeButton;
	private Button playButton;

	private FlowLayout flowLayout;
	private View contentView;

	private ArrayList items;
	/**
	 * Holds the tag TextViews in the same order as items, so a tag's position here equals the
	 * index stored as its view tag and reported on selection.
	 */
	ArrayList tagViews;//用于处理点击事件

	SelectionListener listener;

	public CampFilterPopup(Context context) {
		super(context);
		this.context = context;

		contentView = View.inflate(context, R.layout.popup_camp_filter, null);

		flowLayout = (FlowLayout) contentView.findViewById(R.id.flowlayout);

		cityIcon = (ImageView) contentView.findViewById(R.id.cityicon);
		themeIcon = (ImageView) contentView.findViewById(R.id.themeicon);
		playIcon = (ImageView) contentView.findViewById(R.id.playicon);

		tagViews = new ArrayList();

		setFocusable(true);
		setOutsideTouchable(true);
		// A fully transparent background, so only the inflated layout is visible.
		setBackgroundDrawable(new ColorDrawable(0));

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		contentView.setFocusableInTouchMode(false);
	}

	/**
	 * 填充筛选条件标签
	 * @param items 条件标签
	 */
	public void populateTags(ArrayList items, int which) {
		// The layout and the tag list are both cleared first, so repeated calls replace the
		// earlier tags instead of appending to them.
		flowLayout.removeAllViews();
		tagViews.clear();
		this.items = items;

		for (int i = 0; i < items.size(); i++) {
			View tagView = View.inflate(context,
					R.layout.popup_camp_filter_item, null);
			TextView textView = (TextView) tagView
					.findViewById(R.id.tagcontent);

			// The category constant picks the map key for the label: area_name for city,
			// campsite_option for theme and gameplay_name for play. Each element must be a HashMap
			// holding a non-null value under that key. With any other constant, the label keeps
			// its layout text.
			if (which == VisitCampActivity.CAMP_CITY) {
				textView.setText(((HashMap) items.get(i)).get("area_name").toString());
			} else if (which == VisitCampActivity.CAMP_THEME) {
				textView.setText(((HashMap) items.get(i)).get("campsite_option").toString());
			} else if (which == VisitCampActivity.CAMP_PALY) {
				textView.setText(((HashMap) items.get(i)).get("gameplay_name").toString());
			}


			textView.setOnClickListener(new CampFilterClickListener(this));
			// Stores the position i, which the click listener reads back as the selected index.
			textView.setTag(i);

			// The TextView is kept rather than the inflated item root, because clicks and
			// restyling both target the text.
			tagViews.add(textView);

			//以自适应大小添加到流式布局中显示
			LinearLayout.LayoutParams flowLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			tagView.setLayoutParams(flowLayoutParams);
			flowLayout.addView(tagView);
		}
	}

	/**
	 * 显示筛选条件图标
	 * @param which 景点城市、玩法、主题
	 */
	public void showTab(int which) {
		if (which == VisitCampActivity.CAMP_CITY) {
			cityIcon.setVisibility(View.VISIBLE);
			themeIcon.setVisibility(View.GONE);
			playIcon.setVisibility(View.GONE);
		} else if (which == VisitCampActivity.CAMP_THEME) {
			cityIcon.setVisibility(View.GONE);
			themeIcon.setVisibility(View.VISIBLE);
			playIcon.setVisibility(View.GONE);
		} else if (which == VisitCampActivity.CAMP_PALY) {
			cityIcon.setVisibility(View.GONE);
			themeIcon.setVisibility(View.GONE);
			playIcon.setVisibility(View.VISIBLE);
		}
	}

	public void highlightTags(String name) {
		for (int i = 0; i < tagViews.size(); i++) {
			// Matching uses contains, so several tags can be highlighted at once; for example,
			// "Lake" marks both "West Lake" and "Lake Shore". Matching tags get a white text color
			// as well as the selected background.
			if ((((TextView) tagViews.get(i)).getText().toString())
					.contains(name)) {
				((TextView) tagViews.get(i))
						.setBackgroundResource(R.drawable.tag_selected_bg);
				((TextView) tagViews.get(i)).setTextColor(context
						.getResources().getColor(R.color.white));
			} else {
				((TextView) tagViews.get(i))
						.setBackgroundResource(R.drawable.tag_normal_bg);
				((TextView) tagViews.get(i)).setTextColor(context
						.getResources().getColor(R.color.text_normal));
			}
		}
	}

	public void setTabButtons(Button one, Button two, Button three) {
		this.cityButton = one;
		this.themeButton = two;
		this.playButton = three;
	}

	public void setOnSelectListener(SelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void dismiss() {
		// After the window closes, all three tab buttons return to the normal color, whichever one
		// was active.
		super.dismiss();
		this.cityButton.setBackgroundColor(context.getResources().getColor(
				R.color.btn_normal));//恢复按钮的背景色
		this.themeButton.setBackgroundColor(context.getResources().getColor(
				R.color.btn_normal));
		this.playButton.setBackgroundColor(context.getResources().getColor(
				R.color.btn_normal));
	}
}
