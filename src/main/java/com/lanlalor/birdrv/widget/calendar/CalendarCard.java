/*
 * Draws one month as a grid of 6 rows by 7 columns of day cells and turns taps into date picks.
 * buildDays fills the rows from the month in displayDate, the current date, and the date and login
 * lists read from CalendarUtil. It gives each cell a DayType, which DayCell uses to choose how it
 * draws. previousMonth, nextMonth, refresh and cell clicks all go through updateView, which
 * rebuilds the whole grid and then invalidates the view. displayDate is static, so every card
 * shares it, and each new card resets it to today.
 */
package com.lanlalor.birdrv.widget.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.teltetra.utils.LogUtil;
import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.LoginResult;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 月历布局，用来显示日期的日历网格布局<br>
 * 包含绘制布局，填充日期，绘制日期等 <br/>
 */
@SuppressLint("ClickableViewAccessibility")
public class CalendarCard extends View {

	/**
	 * These paints are package-visible so DayCell can draw with them. textPaint is shared by all
	 * cells, so each cell sets its colour before drawing its number.
	 */
	Paint textPaint, todayPaint, selectedPaint, notSelectedPaint;
	private Context context;
	private Paint clearPaint;
	/** 日历的监听器，用来监听用户选中某一天 */
	private CalendarListener listener;

	/** 日历布局行数组，固定为6行 */
	private CalendarRow rows[] = new CalendarRow[6];

	/** 记录上次选中日期 */
	private DayCell selectedCell;

	/** Cell size set automatically */
	int cellSize;

	/** viewWidth and viewHeight in Pixel,set automatically */
	private int viewWidth;
	private int viewHeight;

	private boolean sizeInitialized; // whether the view size has been measured
	private int touchSlop;

	/**
	 * Holds where the last ACTION_DOWN landed. ACTION_UP measures the finger's movement from this
	 * point and picks the cell from it, not from where the finger lifted.
	 */
	private float downX;
	private float downY;
	/** 日期类，store the currently displayed month */
	private static CalendarDate displayDate;

	public CalendarCard(Context context, CalendarListener listener) {
		super(context);
		// The listener is set before initPaints, so the first buildDays, run from the constructor,
		// can already send changeDate to it.
		this.listener = listener;
		initPaints(context);
	}

	public CalendarCard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public CalendarCard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints(context);
	}

	/**
	 * 初始化画笔、触摸阈值和当前日期
	 */
	private void initPaints(Context context) {
		this.context = context;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 绘制文本的画笔
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// 标记当前日期的画笔
		todayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		todayPaint.setStyle(Paint.Style.FILL);
		todayPaint.setColor(getResources().getColor(R.color.today));

		notSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		notSelectedPaint.setStyle(Paint.Style.FILL);
		notSelectedPaint.setColor(getResources().getColor(
				R.color.driver_select_normal));

		// 标记当前背景的画笔
		clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setStyle(Paint.Style.FILL);
		clearPaint.setColor(Color.TRANSPARENT);

		// 标记被选择日期的画笔
		selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selectedPaint.setStyle(Paint.Style.FILL);
		selectedPaint.setColor(getResources().getColor(R.color.blue));

		// Moves shorter than this system distance on both axes count as a tap in onTouchEvent.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// 初始化当前日期
		initCurrentDate();
	}

	/**
	 * do something like initializing fields.
	 */
	private void initCurrentDate() {
		// Starts at today's year, month and day; month changes later only edit month and year in
		// place.
		displayDate = new CalendarDate();
		buildDays();
	}

	/**
	 * generate row-elements and cell-elements of current date.<br/>
	 * 初始化设置当前日期的月历（显示在控件之内）
	 */
	private void buildDays() {
		int day = CalendarUtil.getCurrentDay();
		int dayInLastMonth = CalendarUtil.getDaysInMonth(displayDate.year,
				displayDate.month - 1);
		int dayInCurrentMonth = CalendarUtil.getDaysInMonth(displayDate.year,
				displayDate.month);
		int firstDayWeekday = CalendarUtil.getFirstWeekday(displayDate.year,
				displayDate.month);
		Calendar calendar;
		ArrayList<String> spClickDates = new ArrayList<>();
		ArrayList<String> spSelectedDates = CalendarUtil.getSelectedDates();// an array which stores the selected days
		ArrayList<LoginResult> spLoginResults = new ArrayList<>();// 点击状态数据
		spLoginResults = CalendarUtil.getLoginResults();
		boolean isCurrentMonth;
		if (CalendarUtil.isCurrentMonth(displayDate)) {
			isCurrentMonth = true;
		} else {
			isCurrentMonth = false;
		}

		int monthDay = 0;

		// The cell index runs from 0 to 41, row by row. For example, with firstDayWeekday 3 and a
		// 30-day month, indexes 3 to 32 hold days 1 to 30, indexes 0 to 2 hold the last days of
		// the month before, and indexes 33 to 41 hold days 1 to 9 of the month after.
		for (int i = 0; i < 6; i++) {
			rows[i] = new CalendarRow(this, i);
			for (int j = 0; j < 7; j++) {
				LogUtil.d("", j + "<<===AA=");
				int index = i * 7 + j;// 单元格位置
				// For cells outside the displayed month, this 0 is also the value the
				// selected-date and login loops compare against.
				monthDay = 0;// 非本月的单元格为0，不匹配任何日期
				if (index >= firstDayWeekday
						&& index < firstDayWeekday + dayInCurrentMonth) {
					monthDay = index - firstDayWeekday + 1;
					rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(
							displayDate, monthDay), DayType.CURRENT_MONTH_DAY,
							j, i);
					// Today's cell becomes TODAY, and in the current month any later day becomes
					// UNREACH_DAY.
					if (isCurrentMonth && monthDay == day) {
						CalendarDate calendarDate = CalendarDate.withDay(
								displayDate, monthDay);
						rows[i].cells[j] = new DayCell(this, calendarDate,
								DayType.TODAY, j, i);

					}
					if (isCurrentMonth && monthDay > day) {
						rows[i].cells[j] = new DayCell(this, CalendarDate
								.withDay(displayDate, monthDay),
								DayType.UNREACH_DAY, j, i);
					}

					// ahead counts whole months from today's month to the displayed one;
					// Calendar.MONTH is zero-based, hence m + 1. Example: today in May (m 4) and
					// August of the same year shown gives 0 * 12 + 8 - 5 = 3.
					calendar = Calendar.getInstance();
					int y = calendar.get(Calendar.YEAR);
					int m = calendar.get(Calendar.MONTH);
					int d = calendar.get(Calendar.DAY_OF_MONTH);
					int ahead = (displayDate.year - y) * 12 + displayDate.month
							- (m + 1);
					// Three months ahead, days after today's day of month become CURRENT_MONTH_DAY
					// and the rest UNREACH_DAY. One or two months ahead, every day becomes
					// UNREACH_DAY. Any other distance keeps the type set above.
					if (ahead == 3) {
						if (monthDay > d) {
							rows[i].cells[j] = new DayCell(this, CalendarDate
									.withDay(displayDate, monthDay),
									DayType.CURRENT_MONTH_DAY, j, i);
						} else {
							rows[i].cells[j] = new DayCell(this, CalendarDate
									.withDay(displayDate, monthDay),
									DayType.UNREACH_DAY, j, i);
						}

					} else if (ahead == 1
							|| (ahead == 2)) {
						rows[i].cells[j] = new DayCell(this, CalendarDate
								.withDay(displayDate, monthDay),
								DayType.UNREACH_DAY, j, i);
					}

				}
				// 过去的日子
				else if (index < firstDayWeekday) {
					// Example: with firstDayWeekday 3 and 31 days in the month before, index 0
					// gives 31 - 2 = 29 and index 2 gives 31. CalendarDate turns month 0 into
					// December of the year before.
					int day0 = dayInLastMonth - (firstDayWeekday - index - 1);// 过去月份的day
					rows[i].cells[j] = new DayCell(this, new CalendarDate(
							displayDate.year, displayDate.month - 1, day0),
							DayType.PAST_MONTH_DAY, j, i);

				} else if (index >= firstDayWeekday + dayInCurrentMonth) {
					// CalendarDate turns month 13 into January of the next year.
					int day1 = index - firstDayWeekday - dayInCurrentMonth + 1;// 未来月份的day
					rows[i].cells[j] = new DayCell(this, new CalendarDate(
							displayDate.year, displayDate.month + 1, day1),
							DayType.NEXT_MONTH_DAY, j, i);

				}

				// Entries must have a third dash field that parses as an int, or parseInt throws.
				// That field is compared with the day of month, and the whole entry with the
				// unpadded year-month-day.
				for (int k = 0; k < spSelectedDates.size(); k++) {
					String token = displayDate.year + "-"
							+ displayDate.getMonth() + "-" + monthDay;

					if (monthDay == Integer.parseInt(spSelectedDates.get(k).split(
							"-")[2])
							&& spSelectedDates.get(k).equals(token)) {
						rows[i].cells[j] = new DayCell(this, CalendarDate
								.withDay(displayDate, monthDay),
								DayType.SELECTED_DAY, j, i);
					}
				}

				// This loop runs after the selected-date loop, so a matching login result replaces
				// a SELECTED_DAY cell. userId "1" gives CLICK_DAY, "2" gives UNREACH_DAY, and any
				// other id leaves the cell as it was. Each token needs a third dash field that
				// parses as an int.
				for (int n = 0; n < spLoginResults.size(); n++) {
					String s[] = spLoginResults.get(n).getToken().split("-");
					boolean isTen = false;
					if (monthDay == Integer.parseInt(s[2])) {
						String str_index = "" + monthDay;
						String str_month = "" + displayDate.getMonth();
						// Tokens are matched in zero-padded form. Month 3 and day 5 give
						// year-03-05, and month 11 and day 5 give year-11-05. When both are 10
						// or more, the unpadded form is the same string.
						if (monthDay < 10) {
							str_index = "0" + monthDay;
							isTen = true;
						}
						if (displayDate.getMonth() < 10) {
							str_month = "0" + displayDate.getMonth();
							isTen = true;
						}
						String token;
						if (isTen) {
							token = displayDate.year + "-" + str_month + "-"
									+ str_index;
						} else {
							token = displayDate.year + "-"
									+ displayDate.getMonth() + "-" + monthDay;
						}
						if (spLoginResults.get(n).getToken().equals(token)
								&& spLoginResults.get(n).getUserId()
										.equals("1")) {

							rows[i].cells[j] = new DayCell(this, CalendarDate
									.withDay(displayDate, monthDay),
									DayType.CLICK_DAY, j, i);
						} else if (spLoginResults.get(n).getToken()
								.equals(token)
								&& spLoginResults.get(n).getUserId()
										.equals("2")) {
							rows[i].cells[j] = new DayCell(this, CalendarDate
									.withDay(displayDate, monthDay),
									DayType.UNREACH_DAY, j, i);
						}

					}

				}

			}
		}

		// Runs on every rebuild, including the first one from the constructor; a card inflated
		// from XML has no listener.
		if (listener != null) {
			listener.changeDate(displayDate);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Cells are placed by cellSize, which stays 0 until onSizeChanged first runs.
		for (int i = 0; i < 6; i++) {
			if (rows[i] != null) {
				rows[i].draw(canvas);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;

		// Cells are square and sized so that both 6 rows and 7 columns fit. Example: 700 by 480
		// gives min(80, 100) = 80, leaving 140 px to the right of the grid, and a text size of 80
		// / 3 = 26.
		cellSize = Math.min(viewHeight / 6, viewWidth / 7);
		if (!sizeInitialized) {
			sizeInitialized = true;
		}
		textPaint.setTextSize(cellSize / 3);
	}

	/**
	 * a tap within the touch slop selects the cell under the finger<br/>
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int cX;
		int cY;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = event.getX();
			downY = event.getY();
			break;
		}

		case MotionEvent.ACTION_UP: {
			float upX = event.getX();
			float upY = event.getY();

			float deltaX = upX - downX;
			float deltaY = upY - downY;

			// Example: with cellSize 80, a tap at (250, 170) gives column 3 and row 2.
			if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop) {
				cX = (int) (downX / cellSize);
				cY = (int) (downY / cellSize);
				onCellClicked(cX, cY);
				break;

			}
		}

		default: {

		}
		}
		// Returning true for every action keeps the gesture coming to this view, so ACTION_UP
		// arrives after ACTION_DOWN.
		return true;
	}

	/**
	 * 处理日期单元格的点击 <br/>
	 * 
	 * @param x
	 *            被点击单元格的列
	 * @param y
	 *            被点击单元格的行
	 */
	@SuppressWarnings("deprecation")
	private void onCellClicked(int x, int y) {
		// Taps past the seventh column or sixth row are ignored, such as taps in the spare width
		// beside a square grid.
		if (x < 7 && y < 6) {
			if (selectedCell != null) {
				// The stored copy of the previously clicked cell is written back at its own row
				// and column before the new cell is taken.
				rows[selectedCell.row].cells[selectedCell.column] = selectedCell;
			}
			if (rows[y] != null) {
				// The copy keeps the clicked cell's date, type and position. The date object
				// itself is the same one the grid cell holds.
				selectedCell = new DayCell(this, rows[y].cells[x].date,
						rows[y].cells[x].type, rows[y].cells[x].column,
						rows[y].cells[x].row);// 回传数据表示被选中
				CalendarDate date = rows[y].cells[x].date;
				// The column is stored as weekday on the cell's date before the date goes to
				// clickDate.
				date.weekday = x;

				if (listener != null) {
					listener.clickDate(date);
				}
				// This rebuilds the whole grid, so how cells look afterwards comes from buildDays
				// and the CalendarUtil data, not from this method.
				updateView();
			}
		}
	}

	/**
	 * 向前翻一个月并刷新界面 <br/>
	 */
	public void previousMonth() {
		// Wraps across the year: January goes to December of the year before.
		if (displayDate.month == 1) {
			displayDate.month = 12;
			displayDate.year--;
		} else {
			displayDate.month--;
		}
		updateView();
	}

	/**
	 * 向后翻一个月并刷新界面<br/>
	 */
	public void nextMonth() {
		// December goes to January of the next year.
		if (displayDate.month == 12) {
			displayDate.month = 1;
			displayDate.year++;
		} else {
			displayDate.month++;
		}
		updateView();
	}

	/**
	 * 刷新界面
	 */
	public void refresh() {
		updateView();
	}

	/**
	 * 更新日历视图
	 */
	public void updateView() {
		// The rebuild must come first so the invalidated draw uses the new rows; buildDays also
		// sends changeDate to the listener.
		buildDays();
		invalidate();
	}
}
