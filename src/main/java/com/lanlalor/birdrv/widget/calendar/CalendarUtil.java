/*
 * Static helpers for month grids, plus lists shared process-wide by every caller. Each date helper
 * reads a fresh Calendar. The lists sit in static fields, so all users see the same data until a
 * setter replaces it.
 */
package com.lanlalor.birdrv.widget.calendar;

import com.lanlalor.birdrv.bean.LoginResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历工具类：当前日期、月份天数、月首星期，以及各月历卡片共用的标记日期。
 */
public class CalendarUtil {

	/** 标记的日期（"年-月-日"，不补零） */
	private static ArrayList<String> markedDates = new ArrayList<String>();
	/** 点击状态的日期 */
	private static ArrayList<LoginResult> clickList = new ArrayList<LoginResult>();
	/** 选中的日（月中的第几天，0为未选） */
	private static int selectedDay;

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 当前月份（1-12） */
	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 某月的天数，month为1-12，0表示上一年的12月，13表示下一年的1月。
	 */
	public static int getDaysInMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the time and other fields of the current moment, so only the year, month
		// and day set next decide the result.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		// Example: month 2 gives 29 in a leap year and 28 otherwise.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 某月1日是星期几（0为星期日），即其在月历网格第一行中的列。
	 */
	public static int getFirstWeekday(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives 0 to 6.
		return calendar.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** 日期是否在当前年月 */
	public static boolean isCurrentMonth(CalendarDate date) {
		return date.year == getCurrentYear() && date.month == getCurrentMonth();
	}

	public static ArrayList<String> getSelectedDates() {
		// Returns the stored list itself, so changes made through it are seen by every caller.
		return markedDates;
	}

	public static void setMarkedDates(List<String> dates) {
		// Stores a copy, so later changes to the caller's list do not show here.
		markedDates = new ArrayList<String>(dates);
	}

	public static ArrayList<LoginResult> getLoginResults() {
		return clickList;
	}

	public static void setClickList(ArrayList<LoginResult> list) {
		// Null becomes an empty list; any other list is kept as given, not copied.
		clickList = list == null ? new ArrayList<LoginResult>() : list;
	}

	public static void setSelectedDay(int day) {
		selectedDay = day;
	}
}
