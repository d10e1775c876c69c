/*
 * Update prompt built in onCreate from dialog_update_apk_file. The show flag picks which of two
 * button rows is visible: update_buttons_layout when true, later_buttons_layout when false. The
 * close and later buttons only dismiss. The update button runs the listener passed in, which
 * MainActivity points at MainClickListener.
 */
package com.lanlalor.birdrv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlalor.birdrv.R;

public class UpdateDialog extends Dialog {

	private Context context;
	private View contentView;
	private TextView messageView;
	private Button closeButton;
	private Button updateButton;
	private Button laterButton;
	private LinearLayout updateButtonsLayout;
	private LinearLayout laterButtonsLayout;
	private String message;
	private View.OnClickListener updateListener;
	/**
	 * Stays false when the dialog is built with the theme-only constructor, which shows the later
	 * row.
	 */
	private boolean showUpdateButtons = false;

	public UpdateDialog(Context context, View.OnClickListener confirmListener,
			String message, boolean show) {
		this(context, R.style.MessageDialog);
		this.context = context;
		this.message = message;
		this.showUpdateButtons = show;
		this.updateListener = confirmListener;
	}

	public UpdateDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取Dialog布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dialog_update_apk_file, null);

		closeButton = (Button) contentView.findViewById(R.id.confirm_button);
		messageView = (TextView) contentView.findViewById(R.id.message_view);
		// Holds the update button but is looked up by id cancel_button, so listeners that switch
		// on view id must test cancel_button.
		updateButton = (Button) contentView.findViewById(R.id.cancel_button);
		laterButton = (Button) contentView.findViewById(R.id.btn_later);
		updateButtonsLayout = (LinearLayout) contentView
				.findViewById(R.id.update_buttons_layout);
		laterButtonsLayout = (LinearLayout) contentView
				.findViewById(R.id.later_buttons_layout);

		messageView.setText(message);

		closeButton.setOnClickListener(new UpdateCloseListener(this));
		laterButton.setOnClickListener(new UpdateLaterListener(this));
		if (showUpdateButtons) {
			updateButtonsLayout.setVisibility(View.VISIBLE);
			laterButtonsLayout.setVisibility(View.GONE);
		} else {
			updateButtonsLayout.setVisibility(View.GONE);
			laterButtonsLayout.setVisibility(View.VISIBLE);
		}
		// Attached whatever the flag; with show false its row is GONE, so the button cannot be
		// clicked.
		updateButton.setOnClickListener(updateListener);
		setContentView(contentView);
	}
}
