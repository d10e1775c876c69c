/*
 * Renders a list of ActivityInfo rows, each with a cover image, a name, a start–end day range, a
 * state icon and a checkbox-style background driven by getFlag(). Two flags set from outside,
 * selectionMode and editMode, show or hide each row's container and label. A flag change reaches
 * rows only when getView runs for them again. In edit mode every label is tagged with its row's
 * apply id and wired to one shared click listener. Rows are recycled through an ActivityViewHolder
 * kept in the view's tag.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.bean.ActivityInfo;
import com.lanlalor.birdrv.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 
 * @类描述：日志列表的适配器
 */
public class ActivisAdapter extends BaseAdapter {

	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 日志列表的数据集
	 */
	private ArrayList items;

	/**
	 * 选中按钮的监听器
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener;
	/**
	 * 条目的点击响应事件
	 */
	private View.OnClickListener clickListener;

	/**
	 * 确定控件是否可编辑标志
	 */
	private boolean editMode = false;
	/**
	 * 确定控件是否选中标志
	 */
	private boolean selectionMode = false;
	/***
	 * 格式化时间对象
	 **/
	private DateFormat shortDateFormat = new SimpleDateFormat("MM月dd日");
	/***
	 * 格式化时间对象
	 **/
	private DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/***
	 * 构造函数
	 **/
	public ActivisAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	/***
	 * 获取日志信息列表的个数
	 **/
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows empty instead of failing.
		return items == null ? 0 : items.size();
	}

	/***
	 * 获取当前的item
	 **/
	@Override
	public Object getItem(int position) {
		// Expects a position below getCount(); the raw list is indexed directly.
		return items.get(position);
	}

	/***
	 * 获取当前的ID
	 **/
	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ActivityViewHolder holder;

		// A null convertView means a fresh row: the layout is inflated and its holder stored in
		// the tag. Otherwise the holder stored earlier is reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activis_item, null);

			holder = new ActivityViewHolder(this, convertView);

			convertView.setTag(holder);

		} else {
			holder = (ActivityViewHolder) convertView.getTag();
		}

		// Visibility is set in both branches because a recycled row keeps whatever state it had
		// for its previous item.
		if (selectionMode) {
			holder.container.setVisibility(View.VISIBLE);
		} else {
			holder.container.setVisibility(View.GONE);
		}

		if (editMode) {
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.label.setVisibility(View.GONE);
		}

		// Both flags above are applied even when the list is empty; only the per-item content
		// below needs an item.
		if (items != null && items.size() > 0) {

			ActivityInfo t = (ActivityInfo) items.get(position);

			if (t.getFlag()) {
				holder.count.setBackgroundResource(R.drawable.register_blue_checkbox_selected);
			} else {
				holder.count.setBackgroundResource(R.drawable.register_blue_checkbox_normal);
			}

			/** 设置图标 **/
			if (!StringUtil.isNull(t.getActivityPic())) {

				holder.image.setImageURI(Uri.parse(t.getActivityPic()));

			} else {

				Uri uri = Uri.parse("res:///2130837676");
				holder.image.setImageURI(uri);

			}

			/** 设置地址 **/
			holder.subtitle.setText(t.getActivityName());
			/** 设置时间段 **/

			try {
				// Both times must match yyyy-MM-dd HH:mm:ss and are shown as two month-day strings
				// joined by a hyphen. If either fails to parse, the stack trace is printed and the
				// title keeps the text of whatever item the recycled row showed before.
				Date sd = fullDateFormat.parse(t.getStartTime());
				String ss = shortDateFormat.format(sd);

				Date ed = fullDateFormat.parse(t.getEndTime());
				String es = shortDateFormat.format(ed);

				holder.title.setText(ss + "-" + es);

			} catch (Exception e) {

				e.printStackTrace();

			}

			// Activity state codes "10" to "40" each pick an icon, and any other value falls back to the
			// "10" icon. A null state throws.
			if (t.getActivityState().equals("10")) {
				holder.icon.setImageResource(R.drawable.activity_state_recruiting);
			} else if (t.getActivityState().equals("20")) {
				holder.icon.setImageResource(R.drawable.activity_state_closed);
			} else if (t.getActivityState().equals("30")) {
				holder.icon.setImageResource(R.drawable.activity_state_ongoing);
			} else if (t.getActivityState().equals("40")) {
				holder.icon.setImageResource(R.drawable.activity_state_ended);
			} else {
				holder.icon.setImageResource(R.drawable.activity_state_recruiting);
			}

			// The label tag carries the item's apply id so one shared listener can tell rows apart.
			// It is set only in edit mode.
			if (editMode) {
				holder.label.setTag(((ActivityInfo) items.get(position)).getApplyId());
				holder.label.setOnClickListener(clickListener);
			}

		}

		return convertView;
	}

	/***
	 * 设置当前的选择状态
	 **/
	public void setSelectionMode(boolean selectionMode) {
		// Takes effect only for rows bound after the change; the list must be redrawn for visible
		// rows to update.
		this.selectionMode = selectionMode;
	}

	/***
	 * 设置当前的编辑模式
	 **/
	public void setEditMode(boolean editMode) {
		// Like selection mode, this reaches visible rows only when they are bound again. It also
		// decides whether labels get their tag and listener.
		this.editMode = editMode;
	}

	/***
	 * 设置点击事件的监听器
	 **/
	public void setClickListener(View.OnClickListener listener) {
		// The listener is attached only to labels, and only while edit mode is on.
		this.clickListener = listener;
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
		this.checkedListener = checkedListener;
	}
}
