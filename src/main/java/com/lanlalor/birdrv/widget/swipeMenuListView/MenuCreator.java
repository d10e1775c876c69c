/*
 * Called once for each new row wrapper to fill an empty SwipeMenu; it is not told the row
 * position.
 */
package com.lanlalor.birdrv.widget.swipeMenuListView;

/**
 * 为每一行创建侧滑菜单
 */
public interface MenuCreator {

	void createMenu(SwipeMenu menu);
}
