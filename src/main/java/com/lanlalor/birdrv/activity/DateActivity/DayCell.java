/*
 * Holds one grid cell of a CalendarCard: its date, column, row and DayType. CalendarCard changes
 * the type directly through the public field. draw first sets the owner's shared text paint colour
 * and, for some types, paints a circle or icon behind the cell. It then writes the day number
 * inside the square whose side is cellSize.
 */
package com.lanlalor.birdrv.activity.DateActivity;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;

import com.lanlalor.birdrv.R;
import com.lanlalor.birdrv.widget.calendar.CalendarDate;

class DayCell {
    public CalendarDate date;
    final CalendarCard owner;
    public int column;
    public int row;
    public DayType type;

    public DayCell(CalendarCard calendarCard, CalendarDate calendarDate, DayType type2, int column2, int row2) {
        this.owner = calendarCard;
        this.date = calendarDate;
        this.type = type2;
        this.column = column2;
        this.row = row2;
    }

    /**
     * Circles are centred at (column + 0.5, row + 0.5) times cellSize, with radius cellSize / 3.
     * With 90-pixel cells, column 2 and row 1 give centre (225, 135) and radius 30.
     */
    public void draw(Canvas canvas) {
        switch (this.type) {
            case TODAY://今天标记圆点
                this.owner.textPaint.setColor(Color.parseColor("#fffffe"));
                canvas.drawCircle((float) (((double) this.owner.cellSize) * (((double) this.column) + 0.5d)), (float) ((((double) this.row) + 0.5d) * ((double) this.owner.cellSize)), (float) (this.owner.cellSize / 3), this.owner.todayPaint);
                break;
                
            case CURRENT_MONTH_DAY:
                this.owner.textPaint.setColor(-7829368);
                break;
            case PAST_MONTH_DAY:
            case NEXT_MONTH_DAY:
                this.owner.textPaint.setColor(0);//透明色
                break;
            case UNREACH_DAY:
                this.owner.textPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
                
                break;
            case CLICK_DAY:
            	this.owner.textPaint.setColor(0);
            	// The icon is decoded from resources on every draw and placed near the cell's top
            	// left, shifted by half the width of "11".
            	canvas.drawBitmap(BitmapFactory.decodeResource(owner.getContext().getResources(), R.drawable.rv_biggray_icon), (float) ((((double) this.column) + 0.3d) * ((double) this.owner.cellSize) - ((double) (this.owner.textPaint.measureText("11") / 2.0f))), (float) ((((double) this.row) + 0.3d) * ((double) this.owner.cellSize) - ((double) (this.owner.textPaint.measureText("11") / 2.0f))), this.owner.selectedPaint);
                break;
            	
            case SELECTED_DAY:   	
            	this.owner.textPaint.setColor(Color.parseColor("#fffffe"));
                canvas.drawCircle((float) (((double) this.owner.cellSize) * (((double) this.column) + 0.5d)), (float) ((((double) this.row) + 0.5d) * ((double) this.owner.cellSize)), (float) (this.owner.cellSize / 3), this.owner.selectedPaint);
                break;

            case NOT_SELECTED_DAY:
                this.owner.textPaint.setColor(this.owner.getResources().getColor(R.color.white));
                canvas.drawCircle((float) (((double) this.owner.cellSize) * (((double) this.column) + 0.5d)), (float) ((((double) this.row) + 0.5d) * ((double) this.owner.cellSize)), (float) (this.owner.cellSize / 3), this.owner.notSelectedPaint);
                break;
            	
            default:
                break;
        }
        // The text is centred horizontally by subtracting half its measured width. Its baseline
        // sits at 0.7 of the cell height, raised by half the width of the first digit.
        String text = "" + this.date.day;
        canvas.drawText(text, (float) ((((double) this.column) + 0.5d) * ((double) this.owner.cellSize) - ((double) (this.owner.textPaint.measureText(text) / 2.0f))), (float) ((((double) this.row) + 0.7d) * ((double) this.owner.cellSize) - ((double) (this.owner.textPaint.measureText(text, 0, 1) / 2.0f))), this.owner.textPaint);
    }
}
