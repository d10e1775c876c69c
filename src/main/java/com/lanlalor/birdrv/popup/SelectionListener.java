/*
 * Defines the callback through which a filter tag tap reports the tag's index.
 */
package com.lanlalor.birdrv.popup;

/**
 * 筛选标签被选中时的回调
 */
public interface SelectionListener {
	void onSelected(int index);
}
