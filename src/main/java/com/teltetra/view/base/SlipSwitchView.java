/*
 * An on/off switch drawn from four bitmaps: an on and an off background and an on and an off
 * slider. currentX decides which pair onDraw uses, dragging decides whether the slider follows the
 * finger, and checked decides where it rests. Touches update these fields and repaint. On release,
 * the switch settles on or off by which half the finger lifted in, then notifies the listener.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SlipSwitchView extends View implements View.OnTouchListener {

	// 是否正在滑动
	private boolean dragging = false;
	// 当前开关的状态
	private boolean checked = false;

	// 当前的位置坐标
	private float currentX, downX;

	// 多种状态的小部件
	private Bitmap onBackground;
	private Bitmap offBackground;
	private Bitmap offSlider;
	private Bitmap onSlider;

	// 状态改变监听
	private SlipSwitchView_OnChangedListener changedListener;

	public SlipSwitchView(Context context) {
		super(context);
	}

	public SlipSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始化开关所需的图片内容
	 * 
	 * 在初始化的同时需要为整个的项目监听相关事件
	 * 
	 * @param on_backGroundId
	 *            打开的背景
	 * @param off_backGroundId
	 *            关闭的背景
	 * @param on_sliderId
	 *            开的图标
	 * @param off_sliderId
	 *            关的图标
	 */
	public void init(int on_backGroundId, int off_backGroundId,
			int on_sliderId, int off_sliderId) {
		// init must run before the view is drawn or touched, because onDraw and onTouch read these
		// bitmaps without null checks.
		onBackground = BitmapFactory.decodeResource(getResources(),
				on_backGroundId);
		offBackground = BitmapFactory.decodeResource(getResources(),
				off_backGroundId);
		onSlider = BitmapFactory.decodeResource(getResources(), on_sliderId);
		offSlider = BitmapFactory.decodeResource(getResources(), off_sliderId);

		setOnTouchListener(this);

		// 设置该组件的大小
		ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
		// getLayoutParams returns null until the view has layout params, so init needs the view
		// already placed in a layout.
		layoutParams.height = onBackground.getHeight();
		layoutParams.width = onBackground.getWidth();

		this.setLayoutParams(layoutParams);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x;

		Bitmap slider;
		Bitmap background;

		// The half-width line picks both images; with a 100 px background, currentX 49 draws the
		// off pair and 50 draws the on pair.
		if (currentX < (onBackground.getWidth() / 2)) {
			slider = offSlider;
			background = offBackground;
		} else {
			slider = onSlider;
			background = onBackground;
		}

		canvas.drawBitmap(background, matrix, paint);

		if (dragging) {
			// While dragging, the slider is centred on the finger; past the right edge it is
			// centred on the edge, and the clamp below pulls it back inside.
			if (currentX >= background.getWidth()) {
				x = background.getWidth() - (slider.getWidth() / 2);
			} else {
				x = currentX - (slider.getWidth() / 2);
			}
		} else {
			if (checked) {
				x = background.getWidth() - slider.getWidth();
			} else {
				x = 0;
			}
		}
		// Keeps the slider within 0 and the background width minus the slider width; a 100 px
		// background and a 40 px slider give at most 60.
		if (x < 0) {
			x = 0;
		} else if (x > (background.getWidth() - slider.getWidth())) {
			x = background.getWidth() - slider.getWidth();
		}

		canvas.drawBitmap(slider, x, 0, paint);
	}

	/**
	 * 此处主要监听用户的行为
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 点的范围不能在背景以外
			if (event.getX() > offBackground.getWidth()
					|| event.getY() > offBackground.getHeight()) {
				// A press outside the off background returns false without repainting, so this
				// gesture is left unconsumed.
				return result;
			}

			// 赋予动作
			dragging = true;
			downX = event.getX();
			currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			// 记录移动坐标
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// 释放后的动作
			dragging = false;

			// 开启状态
			if (event.getX() >= (onBackground.getWidth() / 2)) {
				// Only the release position decides the state; with a 100 px background, lifting
				// at x 50 or more turns the switch on.
				checked = true;
				currentX = onBackground.getWidth() - onSlider.getWidth();
			}
			// 关闭状态
			else {
				checked = false;
				currentX = 0;
			}

			// The listener is called on every release, even when the state did not change.
			if (changedListener != null) {
				changedListener.OnChanged(this, checked);
			}
			break;
		default:
			break;
		}

		// 该方法的调用需要将重新绘图
		invalidate();

		// Returning true keeps the move and up events of the gesture coming to this listener.
		return true;
	}

	// 依据给出的状态来设置开关
	public void setChecked(boolean checked) {

		// currentX at the full width falls in the on half for onDraw. This path does not call the
		// change listener.
		if (checked) {
			currentX = offBackground.getWidth();
		} else {
			currentX = 0;
		}
		this.checked = checked;
		invalidate();
	}

	/**
	 * 开关状态监听器只能有一个
	 */
	public void setOnChangedListener(SlipSwitchView_OnChangedListener changedListener) {
		this.changedListener = changedListener;
	}

}
