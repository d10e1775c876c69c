/*
 * Shows a full-screen two-option sheet. Both option buttons report to the caller's listener, while
 * the close button, and a touch released above the panel, only dismiss it. Choosing an option does
 * not close the sheet in this class.
 */
package com.lanlalor.birdrv.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanlalor.birdrv.R;

/**
 * 选项弹窗
 */
public class OptionPopup extends PopupWindow {

	View contentView;

	private Button closeButton, firstButton, secondButton;

	public OptionPopup(Context context, View.OnClickListener listener) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popup_option, null);

		closeButton = (Button) contentView.findViewById(R.id.dismiss);
		firstButton = (Button) contentView.findViewById(R.id.option_first);
		secondButton = (Button) contentView.findViewById(R.id.option_second);

		firstButton.setOnClickListener(listener);
		secondButton.setOnClickListener(listener);

		closeButton.setOnClickListener(new OptionPopupClickListener(this));

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// Black at alpha 0xb0 dims the screen behind the options.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));

		contentView.setOnTouchListener(new OptionPopupTouchListener(this));
	}

}
