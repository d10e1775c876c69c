/*
 * Vertical letter bar that splits its height evenly among the letters, draws each one centred in
 * its cell and highlights the touched one. The touch position is mapped to a cell, the bound
 * StickyIndexer turns that letter into a list position, and the StickyListHeadersListView jumps
 * there. setData and bindListView may be called in either order; with no bound list, only the
 * highlight changes.
 */
package com.lanlalor.birdrv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanlalor.birdrv.view.sidebar.StickyIndexer;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 竖排的字母索引条：按下或滑过某个字母时，列表跳到该字母分组的第一项。
 */
public class LetterIndexView extends View {

	private String[] letters = new String[0];
	private StickyListHeadersListView listView;
	private StickyIndexer indexer;
	/**
	 * -1 means no letter is highlighted.
	 */
	private int touchedIndex = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LetterIndexView(Context context) {
		super(context);
	}

	public LetterIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetterIndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 设置显示的字母 */
	public void setData(String[] letters) {
		this.letters = letters == null ? new String[0] : letters;
		// Resetting keeps an old index from pointing past the end of the new array.
		touchedIndex = -1;
		invalidate();
	}

	/** 绑定要跳转的列表及其分组索引 */
	public void bindListView(StickyListHeadersListView listView, StickyIndexer indexer) {
		this.listView = listView;
		this.indexer = indexer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.length == 0) {
			return;
		}
		float cell = (float) getHeight() / letters.length;
		// Text is sized to fit both the cell height (80%) and the bar width (60%). For example, 26
		// letters in 520 px give 20 px cells and 16 px text, if the bar is at least about 27 px
		// wide.
		paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.6f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == touchedIndex ? Color.parseColor("#1976D2") : Color.DKGRAY);
			// drawText takes a baseline, so subtracting half of descent plus ascent centres each
			// glyph vertically in its cell.
			canvas.drawText(letters[i], getWidth() / 2f,
					cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (letters.length == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// For example, y 250 in a 520 px bar with 26 letters gives 250 / 520 * 26 = 12.5,
			// which the cast turns into 12.
			int index = (int) (event.getY() / getHeight() * letters.length);
			// Clamped, because a drag can leave the view and give a negative y or one past the
			// height.
			index = Math.max(0, Math.min(letters.length - 1, index));
			// Only a change of letter scrolls the list, so moving within one cell does not repeat
			// setSelection.
			if (index != touchedIndex) {
				touchedIndex = index;
				invalidate();
				if (listView != null && indexer != null) {
					int position = indexer.getPositionForTitle(letters[index]);
					if (position >= 0) {
						listView.setSelection(position);
					}
				}
			}
			// Returning true on DOWN is what makes this view receive the MOVE events that follow.
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedIndex = -1;
			invalidate();
			return true;
		default:
			return true;
		}
	}
}
