/*
 * Shows Limousine items as cards, reusing a CardViewHolder kept in each row's tag. getView fills
 * the text fields from the getters, shows the price as a whole number and tints the card from a
 * hex colour string.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.teltetra.common.utils.StringUtil;
import com.lanlalor.birdrv.bean.Limousine;
import com.lanlalor.birdrv.R;

import java.util.ArrayList;

/**
 * Card list over Limousine items. Each card shows the Limousine getters exactly as wired in
 * getView.
 */
public class LimousineListAdapter extends BaseAdapter {

	/**
	 * 上下文对象，用于布局加载
	 */
	private Context context;
	/**
	 * 用于管理数据集的数组
	 */
	private ArrayList cards;

	public LimousineListAdapter(Context context, ArrayList cards) {
		this.context = context;
		this.cards = cards;
	}

	/***
	 * 获取数据集的个数
	 */
	@Override
	public int getCount() {
		// A null list counts as zero cards.
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(final int position) {
		return getCard(position);
	}

	public Limousine getCard(final int position) {
		return (Limousine) cards.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	/***
	 * 初始化界面数据
	 **/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final CardViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.triler_reservation_list_item, null);

			holder = new CardViewHolder(this, convertView);

			convertView.setTag(holder);

		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// getCard re-reads the list on each call, so the position must stay valid for the whole of
		// getView.
		if (!TextUtils.isEmpty(getCard(position).getPic())) {

			// pic holds the cover image URI. When it is empty, a bundled drawable is used.
			holder.coverView.setImageURI(Uri.parse(getCard(position).getPic()));

		} else {

			Uri uri = Uri.parse("res:///2130837676");
			holder.coverView.setImageURI(uri);

		}

		holder.titleView.setText(getCard(position).getLimousineName());

		holder.authorView.setText(getCard(position).getCityName());
		holder.subtitleView.setText(getCard(position).getLimousineTypeName());
		holder.labelView.setText(getCard(position).getBrandName());
		holder.dateView.setText(getCard(position).getDrivingLicence());

		// The price string is parsed as a double and the int cast drops the fraction toward zero.
		// For example, "199.9" shows as 199. A non-numeric string throws NumberFormatException.
		int count = (int) Double.parseDouble(getCard(position).getLimousinePrice());

		holder.countView.setText(Integer.toString(count));
		holder.footerView.setText(getCard(position).getSuitablePersonCount());

		setCardColor(holder.cardView, getCard(position).getTypeColor());

		return convertView;
	}

	/**
	 * Strips every '#' and parses the rest as base-16. Bits 16–23, 8–15 and 0–7 then become red,
	 * green and blue, with alpha fixed at 255. For example, "#1E90FF" becomes 0x1E90FF, giving 30,
	 * 144 and 255. A null or empty string leaves the card colour unchanged.
	 */
	private void setCardColor(CardView v, String routeType) {

		if (!StringUtil.isNull(routeType)) {

			String replace = routeType.replace("#", "");
			int value = Integer.parseInt(replace, 16);

			int a = (value >> 16) & 0xFF; // or color >>> 16
			int r = (value >> 8) & 0xFF; // or color >>> 8
			int g = value & 0xFF;

			v.setCardBackgroundColor(Color.argb(255, a, r, g)); // cardview背景色设置(十六进制的RGB)

		}

	}

}
