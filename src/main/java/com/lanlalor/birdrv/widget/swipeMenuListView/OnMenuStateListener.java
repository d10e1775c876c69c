package com.lanlalor.birdrv.widget.swipeMenuListView;

/**
 * 侧滑菜单打开、关闭监听
 */
public interface OnMenuStateListener {

	/** open为true表示有一行的菜单已打开，false表示已关闭 */
	void onMenuStateChanged(boolean open);
}
