package com.lanlalor.birdrv.widget.calendar;

import java.io.Serializable;

/**
 * 日历日期 <br/> 
 * 用户显示在日期选择的实体<br/> 
 * 其属性值用唯一标识日历网格布局上的日期项<br/>
 */ 
public class CalendarDate implements Serializable{

    /** 月里的日期*/
    public int day;
    /** 对应 日历项的列*/
    public int weekday;
    /** 月*/
    public int month;
    /** 年 */
    public int year;

    /**
     * 根据年月日 生成日期<br/>
     * @param year 可用更换的年
     * @param month 给定的月，且可自动加减月数（参数大于12自动加一年，参数小于1，自动减一年）
     * @param day 给定月份中的一天
     */
    public CalendarDate(int year, int month, int day) {

        // Wraps only one step: any month above 12 becomes January of the next year, and any below
        // 1 becomes December of the previous year. Example: (y, 0, 29) gives (y - 1, 12, 29). day
        // is not checked.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }

        this.year = year;
        this.month = month;

        this.day = day;
    }

    /**
     * 以当前的年 月 日 得到一个日期<br/>
     */
    public CalendarDate() {
        // weekday stays 0 here.
        this.year = CalendarUtil.getCurrentYear();
        this.month = CalendarUtil.getCurrentMonth();
        this.day = CalendarUtil.getCurrentDay();
    }

    /**
     * 构造新的日期，以原始日期的年月为准，<br/>切换生成日期项的日期<br/>
     * @param origin 日期月份
     * @param day 将要变换的日
     * @return 新的日期项
     */
    public static CalendarDate withDay(CalendarDate origin, int day) {
        return new CalendarDate(origin.year, origin.month, day);
    }

    /**
     * 日历日期的拼接<br/>返回格式为 [年] + “-” + [月] + “-” + [日]<br/>
     * 其中 日、月均为两位
     * @return 格式为 [年] + “-” + [月] + “-” + [日]
     */
    @Override
    public String toString() {
        // Pads month and day to two digits. Example: month 3, day 5 give year-03-05.
        String month;
        if (this.month < 10) month = "0" + this.month;
        else month = this.month + "";

        String day;
        if (this.day < 10) day = "0" + this.day;
        else day = this.day + "";

        return year + "-" + month + "-" + day;
    }

	public int getMonth() {
		return month;
	}
}
