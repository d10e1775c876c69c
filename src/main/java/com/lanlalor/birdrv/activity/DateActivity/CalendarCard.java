/*
 * Draws one month as a 7-column, 6-row grid of DayCell objects grouped into CalendarRow rows, and
 * lets a tap toggle a date. The Calendar passed in fixes the year and month. initDate and
 * buildCells then give each grid position a DayType from today's date, CalendarUtil's stored dates
 * and how many months ahead the card is. The host later recolours cells through setSelectDate and
 * setFreeDate, and taps pass through onTouchEvent, onCellClicked and isSelectable to the listener.
 * Each path ends in refresh, and since the grid is built only once, type changes persist.
 */
package com.lanlalor.birdrv.activity.DateActivity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.bean.LoginResult;
import com.lanlalor.birdrv.widget.calendar.CalendarDate;
import com.lanlalor.birdrv.widget.calendar.CalendarUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarCard extends View {
    private final static int TOTAL_ROW = 6;
    private Context context;
    private Calendar calendar;
    private CalendarDate calendarDate;
    /**
     * Six rows cover any month: a first day in the last column plus 31 days reaches position 37,
     * within the 42 cells.
     */
    private CalendarRow[] rows = new CalendarRow[TOTAL_ROW];
    private DateFormat dateFormat;
    private float downX;
    private float downY;
    private DateSelectListener listener;
    private DayCell lastCell;
    /**
     * Side in pixels of one square cell, set in onSizeChanged and read by DayCell to place
     * circles, icons and text.
     */
    int cellSize;
    private boolean sizeInitialized;
    private int touchSlop;
    private int viewWidth;
    private int viewHeight;
    private boolean clickable = true;
    private Paint transparentPaint;

    Paint textPaint;

    Paint todayPaint;

    Paint notSelectedPaint;

    Paint selectedPaint;

    public CalendarCard(Context context2, AttributeSet attr) {
        super(context2, attr);
        init(context2);
    }

    public CalendarCard(Context context2, AttributeSet attr, int defStyle) {
        super(context2, attr, defStyle);
        init(context2);
    }

    /**
     * Only this constructor sets calendar, which is where the card's month comes from.
     */
    public CalendarCard(Context context2, Calendar calendar2) {
        super(context2);
        this.calendar = calendar2;
        init(context2);
    }

    private void init(Context context2) {
        this.context = context2;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.textPaint = new Paint(1);
        this.textPaint = new Paint(1);
        this.todayPaint = new Paint(1);
        this.todayPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.todayPaint.setColor(getResources().getColor(R.color.dark_green));
        this.notSelectedPaint = new Paint(1);
        this.notSelectedPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.notSelectedPaint.setColor(getResources().getColor(R.color.gray));
        this.transparentPaint = new Paint(1);
        this.transparentPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.transparentPaint.setColor(Color.TRANSPARENT);
        this.selectedPaint = new Paint(1);
        this.selectedPaint.setStyle(android.graphics.Paint.Style.FILL);
        this.selectedPaint.setColor(getResources().getColor(R.color.date_red));
        // Any press and release closer together than this distance on both axes counts as a tap in
        // onTouchEvent.
        this.touchSlop = ViewConfiguration.get(context2).getScaledTouchSlop();
        this.touchSlop = ViewConfiguration.get(context2).getScaledTouchSlop();
        initDate();
        
    }

    private void initDate() {
        // Fields 1 and 2 are YEAR and the zero-based MONTH, so adding one gives months 1 to 12.
        int year = this.calendar.get(1);
        int month = this.calendar.get(2) + 1;
        this.calendarDate = new CalendarDate();
        this.calendarDate.year = year;
        this.calendarDate.month = month;
        buildCells();
    }

    /**
     * Later rules overwrite earlier ones for the same position, so the last rule that matches sets
     * a cell's type.
     */
    private void buildCells() {
        int todayNumber = CalendarUtil.getCurrentDay();
        int lastMonthDays = CalendarUtil.getDaysInMonth(this.calendarDate.year, this.calendarDate.month - 1);
        int currentMonthDays = CalendarUtil.getDaysInMonth(this.calendarDate.year, this.calendarDate.month);
        int firstDayWeekday = CalendarUtil.getFirstWeekday(this.calendarDate.year, this.calendarDate.month);
        int day = 0;
        ArrayList selectDates = new ArrayList();
        selectDates = CalendarUtil.getSelectedDates();
        ArrayList clickDates = new ArrayList();
        clickDates = CalendarUtil.getLoginResults();
        
		boolean isCurrentMonth = CalendarUtil.isCurrentMonth(this.calendarDate);
        
        
        // The loop stops at the first row that already exists. After the first build, every call
        // from refresh therefore returns at once and leaves the cells and their changed types in
        // place.
        for (int i = 0; i < TOTAL_ROW && this.rows[i] == null; i++) {//i是一行；已建好的行不再重建
            this.rows[i] = new CalendarRow(this, i);
          for (int j = 0; j < 7; j++) {//j是一列
                // Positions run 0 to 41, left to right and top to bottom; row 2, column 3 is
                // position 17.
                int position = j + (i * 7);
                // With an offset of 3 and 31 days, positions 3 to 33 hold days 1 to 31 of this
                // month.
                if (position >= firstDayWeekday && position < firstDayWeekday + currentMonthDays) {
                    day++;
                    this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.CURRENT_MONTH_DAY, j, i);
                    // In the current month, today becomes TODAY and every later day becomes
                    // UNREACH_DAY.
                    if (isCurrentMonth&& day == todayNumber) {
                    	CalendarDate todayDate = CalendarDate.withDay(this.calendarDate, day);
                        this.rows[i].cells[j] = new DayCell(this, todayDate, DayType.TODAY, j, i);
                    }
                    if (isCurrentMonth&& day > todayNumber) {
                        this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.UNREACH_DAY, j, i);
                    }
                    Calendar currentMonth = Calendar.getInstance();
                    int year = currentMonth.get(1);
                    int month = currentMonth.get(2);
                    int day2 = currentMonth.get(5);
                    // Months from the current one to this card's, counted across the year end.
                    int ahead = (this.calendarDate.year - year) * 12 + this.calendarDate.month - (month + 1);
                    // With today in month 11 and a card for month 2 of the next year, ahead is
                    // 1*12 + 2 - 11 = 3. In that case only days after today's day of month stay
                    // CURRENT_MONTH_DAY.
                    if (ahead == 3) {
                        if (day > day2) {
                            this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.CURRENT_MONTH_DAY, j, i);
                        } else {
                            this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.UNREACH_DAY, j, i);
                        }
                    } else {
                        if (ahead == 1 || ahead == 2) {//加一加二个月
                            this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.UNREACH_DAY, j, i);
                        }
                    }
                } else if (position < firstDayWeekday) {//上个月天数填充
                    // This counts back from the previous month's last day: with 30 days there and
                    // an offset of 3, positions 0 to 2 show 28, 29 and 30.
                    this.rows[i].cells[j] = new DayCell(this, new CalendarDate(this.calendarDate.year, this.calendarDate.month - 1, (lastMonthDays - (firstDayWeekday - position)) + 1), DayType.PAST_MONTH_DAY, j, i);
                } else if (position >= currentMonthDays + firstDayWeekday) {//下个月天数填充
                    // With an offset of 3 and 31 days, position 34 shows 1 and position 41 shows
                    // 8.
                    this.rows[i].cells[j] = new DayCell(this, new CalendarDate(this.calendarDate.year, this.calendarDate.month + 1, ((position - firstDayWeekday) - currentMonthDays) + 1), DayType.NEXT_MONTH_DAY, j, i);
                }
                // A cell becomes SELECTED_DAY when a stored string's third dash field equals the
                // grid position and the whole string equals the unpadded year-month-position. A
                // non-numeric third field makes parseInt throw.
                for (int k = 0; k < selectDates.size(); k++) {
                    String str_position = this.calendarDate.year + "-" + this.calendarDate.getMonth() + "-" + position;
                    String selectPosition = ((String) selectDates.get(k)).split("-")[2];
                    if (position == Integer.parseInt(selectPosition)) {
                        if (((String) selectDates.get(k)).equals(str_position)) {
                            this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.SELECTED_DAY, j, i);
                        }
                    }
                }
                // The key is padded differently by month. Month 3 and position 7 give year +
                // "-03-7", while month 11 and position 7 give year + "-11-07".
                for (int k = 0; k < clickDates.size(); k++) {
                	String str_position;
                	if(this.calendarDate.getMonth()<10){//月份小于10时在月份前补零
                		str_position = this.calendarDate.year + "-0" + this.calendarDate.getMonth() + "-" + position;
                	}else{
                		if(position<10){
                    		str_position = this.calendarDate.year + "-" + this.calendarDate.getMonth() + "-0" + position;
                    	}else{
                    		str_position = this.calendarDate.year + "-" + this.calendarDate.getMonth() + "-" + position;
                    	}
                	}
                	
                    String selectPosition = ((LoginResult) clickDates.get(k)).getToken().split("-")[2];
                   
                    if(position == Integer.parseInt(selectPosition)){
	                   	 // A token equal to the key makes the cell CLICK_DAY for user id "1" and
	                   	 // UNREACH_DAY for "2"; other ids leave the cell as it was.
	                   	 if (((LoginResult) clickDates.get(k)).getToken().equals(str_position)&&((LoginResult) clickDates.get(k)).getUserId().equals("1")) {
	                            this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.CLICK_DAY, j, i);
	                        } else if(((LoginResult) clickDates.get(k)).getToken().equals(str_position)&&((LoginResult) clickDates.get(k)).getUserId().equals("2")){
	                        	this.rows[i].cells[j] = new DayCell(this, CalendarDate.withDay(this.calendarDate, day), DayType.UNREACH_DAY, j, i);
	                        }
                    }
                    }	
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < TOTAL_ROW; i++) {//绘制每个日期
            if (this.rows[i] != null) {
                this.rows[i].draw(canvas);
            }
            
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // The grid must fit both ways: a 700 by 480 view gives min(80, 100) = 80-pixel cells.
        this.cellSize = Math.min(this.viewHeight / 6, this.viewWidth / 7);
        if (!this.sizeInitialized) {
            this.sizeInitialized = true;
        }
        // Text height is a third of a cell, 26 pixels for 80-pixel cells by integer division.
        this.textPaint.setTextSize((float) (this.cellSize / 3));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the down event returns false, this view gets no more events from that gesture, so a
        // card with taps off ignores them completely.
        if (!this.clickable) {
            return false;
        }
        switch (event.getAction()) {
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            // Actions 0 and 1 are ACTION_DOWN and ACTION_UP. The tap is resolved at the press
            // point, not the release point.
            case 1:
                float upX = event.getX();
                float upY = event.getY();
                if (Math.abs(upX - this.downX) < ((float) this.touchSlop) && Math.abs(upY - this.downY) < ((float) this.touchSlop)) {
                    // Cell indexes come from truncating the division: with 80-pixel cells, a press
                    // at (250, 170) hits column 3, row 2.
                    onCellClicked((int) (this.downX / ((float) this.cellSize)), (int) (this.downY / ((float) this.cellSize)));
                    break;
                }
        }
        return true;
    }

    private void onCellClicked(int col, int row) {
        // Presses below the grid give row 6 or more, and presses to its right give column 7 or
        // more; both are ignored.
        if (col < 7 && row < TOTAL_ROW) {
            if (this.lastCell != null) {
                this.rows[this.lastCell.row].cells[this.lastCell.column] = this.lastCell;
            }
            if (this.rows[row] != null) {
                String date = this.rows[row].cells[col].date.toString();
                try {
                    // CURRENT_MONTH_DAY and NOT_SELECTED_DAY cells never toggle; every other cell
                    // toggles only if isSelectable accepts its date.
                    if (this.rows[row].cells[col].type != DayType.NOT_SELECTED_DAY && this.rows[row].cells[col].type != DayType.CURRENT_MONTH_DAY && isSelectable(date)) {
                        // The cell flips between CLICK_DAY and UNREACH_DAY, and the listener
                        // receives the same date text.
                        if (this.rows[row].cells[col].type == DayType.CLICK_DAY) {
                            this.rows[row].cells[col].type = DayType.UNREACH_DAY;
                        } else {
                            this.rows[row].cells[col].type = DayType.CLICK_DAY;
                        }
                        if (this.listener != null) {
                            this.listener.toggleDate(date);
                        }
                        refresh();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Leaves the listed dates and today untouched and resets every other cell by month, without
     * comparing years. In the current month, only later days of the card's own month become
     * NOT_SELECTED_DAY. In the month two ahead, days after today's day of month become
     * CURRENT_MONTH_DAY and the rest NOT_SELECTED_DAY. Other cells of the card's month become
     * NOT_SELECTED_DAY, and cells of other months become NEXT_MONTH_DAY.
     */
    public void setFreeDate(ArrayList selectDates) {
        String currentDate = this.dateFormat.format(Calendar.getInstance().getTime());//当前日期

        for (int i = 0; i < this.rows.length; i++) {
            for (int j = 0; j < this.rows[i].cells.length; j++) {
                if (!this.rows[i].cells[j].date.toString().equals(currentDate) && !selectDates.contains(this.rows[i].cells[j].date.toString())) {
                    if (this.rows[i].cells[j].date.month == Calendar.getInstance().get(2) + 1) {
                        if (this.rows[i].cells[j].date.day > Calendar.getInstance().get(5) && this.rows[i].cells[j].date.month == this.calendarDate.getMonth()) {
                            this.rows[i].cells[j].type = DayType.NOT_SELECTED_DAY;
                        }
                    } else {
                        Calendar calendar2 = Calendar.getInstance();
                        // Calendar's default lenient mode carries a month index past 11 into the
                        // next year, so from month 12 this lands on month 2.
                        calendar2.set(2, calendar2.get(2) + 2);
                        if (this.rows[i].cells[j].date.month == calendar2.get(2) + 1 && this.rows[i].cells[j].date.month == this.calendarDate.getMonth()) {
                            if (this.rows[i].cells[j].date.day > calendar2.get(5)) {
                                this.rows[i].cells[j].type = DayType.CURRENT_MONTH_DAY;
                            } else {
                                this.rows[i].cells[j].type = DayType.NOT_SELECTED_DAY;
                            }
                        } else if (this.rows[i].cells[j].date.month == this.calendarDate.getMonth()) {
                            this.rows[i].cells[j].type = DayType.NOT_SELECTED_DAY;
                        } else {
                            this.rows[i].cells[j].type = DayType.NEXT_MONTH_DAY;
                        }
                    }
                }
            }
        }
        refresh();
    }

    /**
     * Only days of the card's own month that appear in the list become CLICK_DAY. Filler cells and
     * unlisted days keep their type.
     */
    public void setSelectDate(ArrayList freeDates) {
        for (int i = 0; i < this.rows.length; i++) {
            for (int j = 0; j < this.rows[i].cells.length; j++) {
                if (this.rows[i].cells[j].date.day >= 1 && this.rows[i].cells[j].date.day <= CalendarUtil.getDaysInMonth(this.calendarDate.year, this.calendarDate.month) && this.rows[i].cells[j].date.month == this.calendarDate.month) {
                    if (freeDates.contains(this.rows[i].cells[j].date.toString())) {//更改选择的日期背景图标
                        this.rows[i].cells[j].type = DayType.CLICK_DAY;
                    }
                }
            }
        }
        refresh();
    }

    public void setClick(boolean b) {
        this.clickable = b;
    }

    /**
     * Today is never selectable. When both the date and the card are in the current month, only
     * later days pass. Otherwise a date passes only if its month equals the card's month, so
     * filler cells from neighbouring months fail. Years are not compared.
     */
    private boolean isSelectable(String dateStr) throws ParseException {
        boolean isSelectable = false;
        Calendar calendar2 = Calendar.getInstance();
        if (!this.dateFormat.format(calendar2.getTime()).equals(dateStr)) {
            Date date = this.dateFormat.parse(dateStr);
            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(date);
            if (calendar2.get(2) == calendar3.get(2) && calendar2.get(2) + 1 == this.calendarDate.month) {
                if (calendar3.get(5) >= calendar2.get(5)) {
                    isSelectable = true;
                } else {
                    isSelectable = false;
                }
            } else if (calendar3.get(2) + 1 == this.calendarDate.month) {
                isSelectable = true;
            }
        }
        return isSelectable;
    }

    /**
     * buildCells does nothing once the rows exist, so the real work here is invalidate, which
     * schedules onDraw with the changed cell types.
     */
    public void refresh() {
        buildCells();
        invalidate();
    }

    /**
     * Only one listener is held; a later call replaces it.
     */
    public void setOnDateClickListener(DateSelectListener listener2) {
        this.listener = listener2;
    }
}
