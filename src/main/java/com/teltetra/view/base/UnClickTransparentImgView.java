/*
 * A FrameLayout that ignores presses landing on fully transparent background pixels. On down it
 * switches to the pressed background, renders the current background into a bitmap and reads the
 * touched pixel. A zero pixel, no bitmap, or a point outside the view restores the normal
 * background and returns false, so the gesture is not taken. Up and cancel restore the normal
 * background.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.teltetra.common.utils.ImageUtils;

/**
 * 点击透明区域不触发touch事件。
 */
public class UnClickTransparentImgView extends FrameLayout {

	private int normalBackgroundRes;
	private int pressedBackgroundRes;

	public UnClickTransparentImgView(Context context) {
		super(context);
	}

	public UnClickTransparentImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnClickTransparentImgView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Zero means no resource was set, either because setBgImage was never called or
			// because it was given 0.
			if (pressedBackgroundRes != 0) {
				setBackgroundResource(pressedBackgroundRes);
			}
			Bitmap bitmap = null;
			int x = (int) event.getX();
			int y = (int) event.getY();

			// The test reads the background just set, so when a pressed resource exists, the
			// pressed image decides hits.
			if (getBackground() instanceof BitmapDrawable) {
				bitmap = ImageUtils.drawableToBitmap(getBackground());
			} else if (getBackground() instanceof NinePatchDrawable) {
				// Nine-patch backgrounds are drawn at view size; a non-opaque one needs ARGB_8888
				// to keep its alpha, while RGB_565 has none.
				bitmap = Bitmap
						.createBitmap(getWidth(), getHeight(),
								getBackground().getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
										: Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				getBackground().setBounds(0, 0, getWidth(), getHeight());
				getBackground().draw(canvas);
			}

			int width = getWidth();
			int height = getHeight();
			if (bitmap == null || x < 0 || y < 0 || x >= width || y >= height) {
				if (normalBackgroundRes != 0) {
					setBackgroundResource(normalBackgroundRes);
				}
				return false;
			}
			int pixel = bitmap.getPixel(x, y);
			// Only a pixel whose ARGB is all zero counts as a miss; other colours with zero alpha
			// still accept the press.
			if (pixel == 0) {
				if (normalBackgroundRes != 0) {
					setBackgroundResource(normalBackgroundRes);
				}
				return false;
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (normalBackgroundRes != 0) {
				setBackgroundResource(normalBackgroundRes);
			}
		}
		return super.onTouchEvent(event);
	}

	public void setBgImage(int normalBackgroundRes,
			int pressedBackgroundRes) {
		this.normalBackgroundRes = normalBackgroundRes;
		this.pressedBackgroundRes = pressedBackgroundRes;
	}
}
