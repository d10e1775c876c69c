package com.lanlalor.birdrv.widget.calendar;

/**
 * 日历监听器 <br/>
 */
public interface CalendarListener {

	/**
	 * 点击日历视图，被选中的日期将被监听<br/>
	 * @param date 被选中的日期(包含信息：日、在一周内的列、月、年)
	 */
    public void clickDate(CalendarDate date);

    /**
     * 日历页发生 变化<br/> (指定 首月时， 改变月份时)
     * @param date 改变的月份，其内容包含月数
     */
    public void changeDate(CalendarDate date);

}
