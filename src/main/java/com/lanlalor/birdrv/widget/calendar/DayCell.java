/*
 * Holds one grid position of a CalendarCard together with its date and DayType, and draws it. In
 * draw, the type picks the colour of the card's shared textPaint and, for some types, a filled
 * circle or a marker bitmap behind the number. The day number is then written over it. Positions
 * scale with the card's cellSize, so until onSizeChanged runs, every cell lands at the origin.
 */
package com.lanlalor.birdrv.widget.calendar;

import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanlalor.birdrv.R;

class DayCell {
	public CalendarDate date;
	public DayType type;
	public int row; // row index at the Card
	public int column; // column index at the Card
	final CalendarCard card;

	public DayCell(CalendarCard card, CalendarDate date, DayType type,
			int column, int row) {
		super();
		this.card = card;
		this.date = date;
		this.type = type;
		this.column = column;
		this.row = row;
	}

	public void draw(Canvas canvas) {

		switch (type) {
		
		case TODAY:
			// The circle is centred in the cell with radius cellSize / 3. With cellSize 80, column
			// 2, row 1 is centred at (200, 120) with radius 26.
			card.textPaint.setColor(Color.parseColor("#fffffe"));
			canvas.drawCircle(
					(float) ((column + 0.5) * card.cellSize),
					(float) ((row + 0.5) * card.cellSize),
					card.cellSize / 3, card.todayPaint);
			break;
		case CURRENT_MONTH_DAY:
			card.textPaint
					.setColor(Color.GRAY);
			break;
		case PAST_MONTH_DAY:
		case NEXT_MONTH_DAY:

			// Days from neighbouring months are drawn in a transparent colour, so their cells look
			// empty.
			card.textPaint.setColor(Color.TRANSPARENT);
			break;
		case UNREACH_DAY:
			card.textPaint
			.setColor(Color.BLACK);
			break;
		case CLICK_DAY:
			card.textPaint.setColor(Color.TRANSPARENT);	
			// The bitmap is decoded from resources each time this case draws. Its top-left corner
			// sits a quarter of the cell across and a fifth down, then moves up and left by half
			// the width of "11" at the current text size.
			canvas.drawBitmap(BitmapFactory.decodeResource(card.getContext().getResources(), R.drawable.calendar_sign), (float) ((column + 0.25) * card.cellSize-card.textPaint.measureText("11")/2), (float) ((row + 0.2) * card.cellSize-card.textPaint.measureText("11")/2), card.selectedPaint);
			break;
		case SELECTED_DAY:
			card.textPaint.setColor(Color.parseColor("#fffffe"));
			canvas.drawCircle(
					(float) ((column + 0.5) * card.cellSize),
					(float) ((row + 0.5) * card.cellSize),
					card.cellSize / 3, card.selectedPaint);
			break;

		case NOT_SELECTED_DAY:
			card.textPaint
			.setColor(card.getResources().getColor(R.color.gray_line));
			canvas.drawCircle(
					(float) ((column + 0.5) * card.cellSize),
					(float) ((row + 0.5) * card.cellSize),
					card.cellSize / 3, card.notSelectedPaint);
			break;
		default:
			break;
		}

		String day = date.day + "";

			// The text's x is the cell centre minus half the text width. Its baseline sits at 0.7
			// of the cell height, raised by half the width of the first digit.
			canvas.drawText(day, (float) ((column + 0.5) * card.cellSize - card.textPaint
					.measureText(day) / 2), (float) ((row + 0.7)
					* card.cellSize - card.textPaint.measureText(day, 0, 1) / 2),
					card.textPaint);

		
	}

}
