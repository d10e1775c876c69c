// Stand-in for the com.mingle.widget loading view, which no registry serves: only the members the
// app calls. It shows a plain round shape above the loading text.
package com.mingle.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingView extends LinearLayout {
	private final TextView textView;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int size = (int) (32 * getResources().getDisplayMetrics().density);
		// The circle stays still, while the mingle LoadingView animates its shapes.
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(Color.rgb(0x33, 0x99, 0xdd));
		View shapeView = new View(context);
		shapeView.setBackgroundDrawable(shape);
		addView(shapeView, new LayoutParams(size, size));
		textView = new TextView(context);
		textView.setTextColor(Color.DKGRAY);
		textView.setText("加载中...");
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void setLoadingText(CharSequence text) {
		textView.setText(text);
	}

	/** Ends the loading display. */
	public void close() {
		setVisibility(GONE);
	}
}
