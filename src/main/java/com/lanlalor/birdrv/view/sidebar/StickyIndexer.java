package com.lanlalor.birdrv.view.sidebar;

/**
 * 按分组标题查找列表位置，供字母索引条跳转。
 */
public interface StickyIndexer {

	/** 标题为title的分组的第一个位置，没有时返回-1 */
	int getPositionForTitle(String title);
}
