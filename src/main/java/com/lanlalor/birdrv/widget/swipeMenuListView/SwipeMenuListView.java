/*
 * ListView whose rows slide left to reveal a button menu. setAdapter wraps the given adapter in
 * MenuAdapter, which puts each row view into a MenuRow that holds the content and a menu built by
 * MenuCreator. Every touch passes through handleSwipe from both onInterceptTouchEvent and
 * onTouchEvent. handleSwipe drags the touched row's offset and snaps it open or shut on release.
 * It keeps openRow as the one open row and closes it when another row is touched.
 * OnMenuStateListener hears only the change between no open row and some open row.
 */
package com.lanlalor.birdrv.widget.swipeMenuListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 可向左滑动露出菜单的ListView：每行的菜单由MenuCreator创建，滑过菜单宽度一半松手即打开，
 * 同时只打开一行；点击菜单按钮时关闭菜单并回调MenuItemClickListener。
 */
public class SwipeMenuListView extends ListView {

	private MenuCreator menuCreator;
	private MenuItemClickListener menuItemClickListener;
	private OnMenuStateListener menuStateListener;
	/**
	 * Least horizontal travel, in pixels, before a move counts as a swipe.
	 */
	private final int touchSlop;
	private float downX;
	private float downY;
	/**
	 * Row offset at ACTION_DOWN; the drag distance is added to it, so dragging an open row starts
	 * from its menu width to the left.
	 */
	private int startOffset;
	private boolean swiping;
	/**
	 * Row under the current gesture, which can differ from openRow until release.
	 */
	private MenuRow touchedRow;
	private MenuRow openRow;

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(MenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(MenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setOnOpenOrCloseListener(OnMenuStateListener listener) {
		this.menuStateListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once handleSwipe returns true for a move, intercepting takes later events away from the
		// row content and sends them to onTouchEvent. On ACTION_DOWN both methods may run
		// handleSwipe for the same event. That branch only resets fields and closes another row,
		// so a second run changes nothing.
		return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return handleSwipe(ev) || super.onTouchEvent(ev);
	}

	/** 处理横向滑动，返回true表示事件已被侧滑消费 */
	private boolean handleSwipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchedRow = rowAt(ev.getX(), ev.getY());
			startOffset = touchedRow == null ? 0 : touchedRow.offset;
			// Touching anywhere else closes the open row. Returning false still lets the list
			// treat the touch as a click or scroll.
			if (openRow != null && openRow != touchedRow) {
				closeOpenRow();
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			// Rows whose items add up to zero width never start a swipe.
			if (touchedRow == null || touchedRow.menuWidth() == 0) {
				return false;
			}
			float dx = ev.getX() - downX;
			if (!swiping) {
				// Horizontal travel must pass the slop and also beat vertical travel; with a slop
				// of 16, dx 20 and dy 25 stays a list scroll.
				if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) {
					return false;
				}
				swiping = true;
				if (getParent() != null) {
					// Keeps parent views from taking the gesture away mid-swipe.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// 取消列表自身的按下、长按状态
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// Clamped to the range -menuWidth to 0. With a menu width of 200, an open row dragged
			// right by 50 goes to -150, and a closed row dragged left by 300 stops at -200.
			int offset = startOffset + (int) dx;
			touchedRow.setOffset(Math.max(-touchedRow.menuWidth(), Math.min(0, offset)));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			// Snaps open past half the menu: with width 200 the threshold is -100, so -120 opens
			// and -80 closes.
			boolean open = touchedRow.offset < -touchedRow.menuWidth() / 2;
			touchedRow.setOffset(open ? -touchedRow.menuWidth() : 0);
			// Releasing a row shut clears openRow only when openRow was this row; any other open
			// row was already closed on ACTION_DOWN.
			setOpenRow(open ? touchedRow : (openRow == touchedRow ? null : openRow));
			return true;
		default:
			// Other actions, such as a second pointer, are consumed only while a swipe is running.
			return swiping;
		}
	}

	private MenuRow rowAt(float x, float y) {
		int position = pointToPosition((int) x, (int) y);
		if (position == INVALID_POSITION) {
			return null;
		}
		// pointToPosition gives an adapter position, so the first visible position is subtracted
		// to get the child index; views that are not MenuRow give null.
		View child = getChildAt(position - getFirstVisiblePosition());
		return child instanceof MenuRow ? (MenuRow) child : null;
	}

	private void closeOpenRow() {
		if (openRow != null) {
			openRow.setOffset(0);
			setOpenRow(null);
		}
	}

	private void setOpenRow(MenuRow row) {
		boolean wasOpen = openRow != null;
		openRow = row;
		// Moving straight from one open row to another does not fire the listener.
		if (menuStateListener != null && wasOpen != (row != null)) {
			menuStateListener.onMenuStateChanged(row != null);
		}
	}

	/** 一行：内容View加右侧的菜单，offset为内容向左移动的距离（不大于0） */
	private class MenuRow extends ViewGroup {
		final View content;
		final SwipeMenu menu;
		/**
		 * Holds one TextView per item, in item order, each sized to the item width and the row
		 * height.
		 */
		final LinearLayout menuView;
		/**
		 * Adapter position last bound by getView and reported to the click listener; -1 before the
		 * first binding.
		 */
		int position = -1;
		int offset;

		MenuRow(Context context, View content, SwipeMenu menu) {
			super(context);
			this.content = content;
			this.menu = menu;
			menuView = new LinearLayout(context);
			menuView.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < menu.items.size(); i++) {
				SwipeMenuItem item = menu.items.get(i);
				TextView button = new TextView(context);
				button.setGravity(Gravity.CENTER);
				button.setText(item.title);
				// A titleSize of 0 keeps the TextView's default size.
				if (item.titleSize > 0) {
					button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
				}
				button.setTextColor(item.titleColor);
				button.setBackground(item.background);
				final int index = i;
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Closing through closeOpenRow also tells the state listener; a row not
						// recorded as openRow just slides shut.
						if (openRow == MenuRow.this) {
							closeOpenRow();
						} else {
							setOffset(0);
						}
						if (menuItemClickListener != null) {
							menuItemClickListener.onMenuItemClick(position, MenuRow.this.menu, index);
						}
					}
				});
				menuView.addView(button, new LinearLayout.LayoutParams(item.width,
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			addView(content);
			addView(menuView);
		}

		/**
		 * Sum of the item widths; 0 when the menu has no items.
		 */
		int menuWidth() {
			int width = 0;
			for (SwipeMenuItem item : menu.items) {
				width += item.width;
			}
			return width;
		}

		void setOffset(int offset) {
			this.offset = offset;
			// Lays out again at once with the current size, without requestLayout, so the row
			// follows the finger with no animation.
			layoutChildren(getWidth(), getHeight());
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			LayoutParams lp = content.getLayoutParams();
			// Only a positive fixed height is enforced; MATCH_PARENT, WRAP_CONTENT or missing
			// params measure the content at its own height.
			int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height,
					MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
			int height = content.getMeasuredHeight();
			// The menu gets the summed width and the content's height, so the buttons fill the row
			// height.
			menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			layoutChildren(r - l, b - t);
		}

		private void layoutChildren(int width, int height) {
			content.layout(offset, 0, offset + width, height);
			// The menu starts where the content ends: with width 1080 and offset -200, the content
			// spans -200..880 and the menu 880..1080.
			menuView.layout(width + offset, 0, width + offset + menuView.getMeasuredWidth(), height);
		}
	}

	/** 把原Adapter的每一行包进MenuRow */
	private class MenuAdapter implements WrapperListAdapter {
		final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
			// The old content is handed back as convertView so the wrapped adapter can reuse it.
			View content = adapter.getView(position, row == null ? null : row.content, parent);
			// A different content view gets a new MenuRow and a freshly created menu; MenuCreator
			// is not told the position.
			if (row == null || row.content != content) {
				SwipeMenu menu = new SwipeMenu();
				if (menuCreator != null) {
					menuCreator.createMenu(menu);
				}
				row = new MenuRow(getContext(), content, menu);
			}
			// A row recycled to another position loses its open state, so the menu does not appear
			// on the wrong item.
			if (row.position != position) {
				// 复用到另一行时收起菜单
				if (openRow == row) {
					closeOpenRow();
				}
				row.offset = 0;
			}
			row.position = position;
			return row;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return adapter.areAllItemsEnabled();
		}

		@Override
		public boolean isEnabled(int position) {
			return adapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public int getItemViewType(int position) {
			// Delegating view types keeps convertView matching the row type the wrapped adapter
			// expects.
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public boolean isEmpty() {
			return adapter.isEmpty();
		}
	}
}
