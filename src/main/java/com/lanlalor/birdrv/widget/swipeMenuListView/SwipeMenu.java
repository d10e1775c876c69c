/*
 * Holds the buttons added by a MenuCreator; SwipeMenuListView reads the list directly to build and
 * size the row's menu.
 */
package com.lanlalor.birdrv.widget.swipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，按钮从左到右排列。
 */
public class SwipeMenu {

	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
