/*
 * Holds a fixed array of seven day cells for one row and draws whichever of them are set, in index
 * order.
 */
package com.lanlalor.birdrv.activity.DateActivity;

import android.graphics.Canvas;

/**
 * One week row of the card: seven cells, drawn left to right.
 */
class CalendarRow {
    final CalendarCard owner;
    public int row;
    public DayCell[] cells = new DayCell[7];

    public CalendarRow(CalendarCard calendarCard, int row2) {
        this.owner = calendarCard;
        this.row = row2;
    }

    public void draw(Canvas canvas) {
        for (int i = 0; i < this.cells.length; i++) {
            // The array is only allocated here, so every slot starts null; empty slots are skipped
            // and a partly filled row still draws.
            if (this.cells[i] != null) {
                this.cells[i].draw(canvas);
            }
        }
    }
}
