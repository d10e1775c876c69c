/*
 * Slides a content view sideways to reveal a left or right menu lying underneath it. The first
 * layout pass with at least three children captures those children and their margin params, and
 * fixes the content width. Every later pass positions the content from its margins alone. The
 * package-private fields and helpers are shared with the slide tasks, which receive this layout.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 双向侧滑布局：子View依次为左侧菜单、右侧菜单和内容布局（菜单宽度须为固定值）。<br>
 * LeftSlideTask/RightSlideTask把内容布局的leftMargin/rightMargin从0改到负的菜单宽度，
 * 本布局据此把内容右移或左移该宽度，内容移开后只显示对应一侧的菜单。
 */
public class BidirSlidingLayout extends RelativeLayout {

	View leftMenuLayout;
	View rightMenuLayout;
	View contentLayout;
	MarginLayoutParams leftMenuLayoutParams;
	MarginLayoutParams rightMenuLayoutParams;
	MarginLayoutParams contentLayoutParams;
	/** 左侧菜单是否已展开 */
	boolean isLeftMenuVisible;
	/** 右侧菜单是否已展开 */
	boolean isRightMenuVisible;
	/** 是否正在滑动 */
	boolean isSliding;

	public BidirSlidingLayout(Context context) {
		super(context);
	}

	public BidirSlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The contentLayout == null test makes this setup run only once. With fewer than three
		// children nothing is captured, and the content is never repositioned.
		if (changed && contentLayout == null && getChildCount() >= 3) {
			leftMenuLayout = getChildAt(0);
			rightMenuLayout = getChildAt(1);
			contentLayout = getChildAt(2);
			leftMenuLayoutParams = (MarginLayoutParams) leftMenuLayout.getLayoutParams();
			rightMenuLayoutParams = (MarginLayoutParams) rightMenuLayout.getLayoutParams();
			contentLayoutParams = (MarginLayoutParams) contentLayout.getLayoutParams();
			// 内容宽度固定为布局宽度，改变边距时只移动不缩放
			contentLayoutParams.width = r - l;
			contentLayout.setLayoutParams(contentLayoutParams);
			onContentMoved();
		}
		if (contentLayout != null) {
			// 左侧菜单展开(leftMargin为负)时内容右移，右侧菜单展开(rightMargin为负)时内容左移
			int x = contentLayoutParams.rightMargin - contentLayoutParams.leftMargin;
			contentLayout.layout(x, contentLayout.getTop(), x + contentLayout.getMeasuredWidth(),
					contentLayout.getBottom());
		}
	}

	/** 展开(show为true)或收起左侧菜单，内容每15毫秒移动30像素 */
	public void slideLeftMenu(boolean show) {
		setSliding(true);
		// A negative step opens the menu and a positive step closes it; the step value goes to the
		// task's execute.
		new LeftSlideTask(this).execute(show ? -30 : 30);
	}

	/** 展开(show为true)或收起右侧菜单 */
	public void slideRightMenu(boolean show) {
		setSliding(true);
		new RightSlideTask(this).execute(show ? -30 : 30);
	}

	/** 滑动动画每一步之间的等待 */
	void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the calling code can still see it; the wait ends
			// early.
			Thread.currentThread().interrupt();
		}
	}

	void setSliding(boolean sliding) {
		this.isSliding = sliding;
	}

	/** 内容移动后，只显示内容移开一侧的菜单 */
	void onContentMoved() {
		// A menu is visible only while the content's margin on that side is non-zero, so both
		// menus are hidden while the content is at rest.
		leftMenuLayout.setVisibility(contentLayoutParams.leftMargin != 0 ? View.VISIBLE
				: View.INVISIBLE);
		rightMenuLayout.setVisibility(contentLayoutParams.rightMargin != 0 ? View.VISIBLE
				: View.INVISIBLE);
	}
}
