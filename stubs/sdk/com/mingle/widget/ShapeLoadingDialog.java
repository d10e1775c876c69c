// Stand-in for the com.mingle.widget loading dialog, which no registry serves: only the members the
// app calls. A dialog with a LoadingView that shows the message under its shape.
package com.mingle.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public class ShapeLoadingDialog {
	private final Dialog dialog;
	private final LoadingView loadingView;

	public ShapeLoadingDialog(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingView = new LoadingView(context);
		loadingView.setBackgroundColor(Color.WHITE);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		loadingView.setPadding(padding, padding, padding, padding);
		dialog.setContentView(loadingView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public void show(String message) {
		loadingView.setLoadingText(message);
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
