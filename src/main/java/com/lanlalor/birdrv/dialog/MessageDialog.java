/*
 * Two-button message dialog built in onCreate from dialog_view_message. The constructor supplies
 * the text. confirm_button only dismisses through DismissClickListener, while cancel_button runs
 * the caller's listener, and the dialog does not dismiss itself for that button.
 */
package com.lanlalor.birdrv.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlalor.birdrv.R;

public class MessageDialog extends Dialog {

	private Context context;
	private View contentView;
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;
	private String message;
	private View.OnClickListener confirmListener;

	public MessageDialog(Context context, View.OnClickListener confirmListener,
			String message) {
		this(context, R.style.MessageDialog);
		this.message = message;
		this.confirmListener = confirmListener;
	}

	/**
	 * Used on its own, this constructor leaves message and confirmListener null, so the text view
	 * is empty and cancel_button has no listener.
	 */
	public MessageDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取Dialog布局
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.dialog_view_message, null);

		confirmButton = (Button) contentView.findViewById(R.id.confirm_button);
		messageView = (TextView) contentView.findViewById(R.id.message_view);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_button);

		// The views are set up before setContentView; this order works because they are found in
		// contentView, not through the dialog's window.
		messageView.setText(message);

		confirmButton.setOnClickListener(new DismissClickListener(this));
		cancelButton.setOnClickListener(confirmListener);

		setContentView(contentView);
	}
}
