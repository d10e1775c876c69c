package com.lanlalor.birdrv.widget.calendar;

/**
 * 日期的类型
 */
enum DayType {
	
	/**
	 * 手机当前日期
	 */
	TODAY,
	/**
	 * 除今天外的当前月的日期
	 */
	CURRENT_MONTH_DAY,
	/**
	 * 显示在Card中的上个月的日期
	 */
	PAST_MONTH_DAY,
	/**
	 * 显示在Card中的下个月的日期
	 */
	NEXT_MONTH_DAY,
	/**
	 * 不可选择的日期
	 */
	UNREACH_DAY,
	/**
	 * 带标记图标的日期
	 */
	CLICK_DAY,
	/**
	 * 被选择的日期
	 */
	SELECTED_DAY,
	/**
	 * 未选中的日期
	 */
	NOT_SELECTED_DAY;
	
	
}
