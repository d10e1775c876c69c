package com.lanlalor.birdrv.widget.swipeMenuListView;

/**
 * 侧滑菜单按钮点击监听
 */
public interface MenuItemClickListener {

	/**
	 * @param position 所在行的位置
	 * @param menu 该行的菜单
	 * @param index 按钮在菜单中的位置
	 */
	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
