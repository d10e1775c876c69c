/*
 * Lists City rows under sticky section headers and supports fast scrolling by section and jumping
 * by title. From the item list it derives, in order, the start position of each run of equal
 * titles, the title of each run and a map from title to position. Titles depend on positions and
 * the map on both, so the three builders must run in that order. The constructor and
 * notifyDataSetChanged rebuild them whenever the list is non-empty.
 */
package com.lanlalor.birdrv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.City;
import com.lanlalor.birdrv.view.sidebar.StickyIndexer;

import java.util.ArrayList;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Groups City rows into sections by getSectionTitle. Items must already be sorted so each title
 * forms one contiguous run, because a title that appears again later starts a second section.
 */
public class StickySectionAdapter extends BaseAdapter implements SectionIndexer,
		StickyIndexer, StickyListHeadersAdapter {

	private LayoutInflater inflater;

	private int[] sectionPositions;

	/**
	 * sectionTitles[i] is the title of the row at sectionPositions[i].
	 */
	private String[] sectionTitles;

	/**
	 * Holds the same positions as sectionPositions, kept as a list so getView can ask whether a
	 * position starts a section.
	 */
	private ArrayList sectionStarts;
	private final Context context;

	private ArrayList items;

	private HashMap sectionIndex = new HashMap();

	public StickySectionAdapter(Context context, ArrayList items) {

		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		if (items != null && items.size() > 0) {
			this.sectionPositions = buildSectionPositions();
			this.sectionTitles = buildSectionTitles();

			this.sectionIndex = buildSectionIndex();
		}
	}

	/**
	 * Walks the list once, recording position 0 and every position whose title differs from the
	 * previous row's; for titles A, A, B, B, B, C the result is [0, 2, 5].
	 */
	private int[] buildSectionPositions() {
		this.sectionStarts = new ArrayList();
		String str = getSectionTitle((City) this.items.get(0));
		this.sectionStarts.add(Integer.valueOf(0));
		for (int i = 1; i < this.items.size(); i++) {
			City item = (City) this.items.get(i);
			if (!getSectionTitle(item).equals(str)) {
				str = getSectionTitle(item);
				this.sectionStarts.add(Integer.valueOf(i));
			}
		}
		int[] paramArrayOfInt = new int[sectionStarts.size()];
		for (int j = 0; j < sectionStarts.size(); j++) {
			paramArrayOfInt[j] = ((Integer) sectionStarts.get(j)).intValue();
		}

		return paramArrayOfInt;
	}

	private String[] buildSectionTitles() {
		String[] arrayOfString = new String[this.sectionPositions.length];
		for (int i = 0; i < this.sectionPositions.length; i++) {
			City localCarInfo = (City) this.items
					.get(this.sectionPositions[i]);
			arrayOfString[i] = getSectionTitle(localCarInfo);
		}
		return arrayOfString;
	}

	/**
	 * If a title heads more than one run, only its first start is kept, because later puts are
	 * skipped.
	 */
	private HashMap buildSectionIndex() {
		HashMap localHashMap = new HashMap();

		for (int i = 0; i < this.sectionPositions.length; i++) {
			if (!localHashMap.containsKey(this.sectionTitles[i])) {
				localHashMap.put(this.sectionTitles[i],
						Integer.valueOf(this.sectionPositions[i]));
			}
		}
		return localHashMap;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the area name string, not the City.
		return ((City) this.items.get(position)).getAreaName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup paramViewGroup) {
		StickyItemHolder holder;
		if (convertView == null) {
			holder = new StickyItemHolder(this);
			convertView = inflater.inflate(R.layout.car_list_item,
					paramViewGroup, false);
			holder.title = ((TextView) convertView.findViewById(R.id.car_title));
			holder.icon = ((ImageView) convertView.findViewById(R.id.car_icon));
			convertView.setTag(holder);
		} else {
			holder = (StickyItemHolder) convertView.getTag();
		}
		holder.title.setText(((City) this.items.get(position)).getAreaName());
		// The icon is hidden on the row just before a section start, which is the last row of each
		// section except the final one, where position + 1 is not a start; with starts [0, 2, 5],
		// rows 1 and 4 hide it.
		if (this.sectionStarts.contains(Integer.valueOf(position + 1))) {
			holder.icon.setVisibility(View.INVISIBLE);
		} else {
			holder.icon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		StickyHeaderHolder holder;
		if (convertView == null) {
			holder = new StickyHeaderHolder(this);
			convertView = this.inflater.inflate(R.layout.car_list_header,
					parent, false);
			holder.title = ((TextView) convertView.findViewById(R.id.header_title));
			convertView.setTag(holder);
		} else {
			holder = (StickyHeaderHolder) convertView.getTag();
		}
		// The hot section's ☆ title is replaced by a fixed label in the header; every other title
		// is shown as it is.
		if (getSectionTitle((City) this.items.get(position)).equals("☆")) {
			holder.title.setText("热门");
		} else {
			holder.title.setText(getSectionTitle((City) this.items
					.get(position)));
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the code of the title's first character, for example 65 for "A", so
		// rows with equal first characters share a header; an empty title throws here.
		return getSectionTitle((City) this.items.get(position)).subSequence(
				0, 1).charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range section indexes are clamped; with [0, 2, 5], section 7 returns 5 and
		// section -1 returns 0.
		if (this.sectionPositions.length == 0) {
			return 0;
		}
		if (section >= this.sectionPositions.length) {
			section = this.sectionPositions.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return this.sectionPositions[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the index of the last start not after position; with [0, 2, 5], position 3 gives
		// 1 and position 9 gives 2.
		for (int i = 0; i < this.sectionPositions.length; i++) {
			if (position < this.sectionPositions[i]) {
				return i - 1;
			}
		}
		return this.sectionPositions.length - 1;
	}

	@Override
	public Object[] getSections() {
		return this.sectionTitles;
	}

	@Override
	public int getPositionForTitle(String title) {
		// Returns -1 for an unknown title; hot cities are found under "☆".
		if (this.sectionIndex.containsKey(title)) {
			return ((Integer) this.sectionIndex.get(title)).intValue();
		}
		return -1;
	}

	@Override
	public void notifyDataSetChanged() {
		// The sections are rebuilt before super.notifyDataSetChanged so the list reads the new
		// ones; an empty or null list sets them to null, after which the section lookups must not
		// be called.
		if (this.items != null && this.items.size() > 0) {
			this.sectionPositions = buildSectionPositions();
			this.sectionTitles = buildSectionTitles();

			this.sectionIndex = buildSectionIndex();
		} else {
			this.sectionPositions = null;
			this.sectionTitles = null;
			this.sectionIndex = new HashMap();
		}
		super.notifyDataSetChanged();
	}

	/**
	 * An isHot value of "1" puts the city in the ☆ section whatever its initial; otherwise the
	 * trimmed initial is the title. isHot and initial must be non-null.
	 */
	private String getSectionTitle(City item) {
		if (item.getIsHot().equals("1")) {
			return "☆";
		}
		return item.getInitial().trim();
	}
}
