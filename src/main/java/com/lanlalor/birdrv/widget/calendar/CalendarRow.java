/*
 * Keeps one row of a CalendarCard as seven cell slots and draws the filled ones in column order,
 * leaving null slots blank.
 */
package com.lanlalor.birdrv.widget.calendar;

import android.graphics.Canvas;

/**
 * 月历的一行，包含7个日期单元格。
 */
class CalendarRow {
	final CalendarCard card;
	final int row;
	DayCell[] cells = new DayCell[7];

	CalendarRow(CalendarCard card, int row) {
		this.card = card;
		this.row = row;
	}

	/** 绘制本行的各单元格 */
	void draw(Canvas canvas) {
		for (int i = 0; i < cells.length; i++) {
			if (cells[i] != null) {
				cells[i].draw(canvas);
			}
		}
	}
}
