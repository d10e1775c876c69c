/*
 * Wraps InputMethodManager to hide the keyboard for a view's window or show it for an edit text.
 * The extra names just forward to hideSoftInput or showSoftInput.
 */
package com.lanlalor.birdrv.net;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;

/**
 * 软键盘的显示和隐藏。The several names of each job are the names its callers use.
 */
public class InputMethodUtil {

	/**
	 * The view only supplies its window token; flag 0 asks for the keyboard to be hidden with no
	 * conditions.
	 */
	public static void hideSoftInput(Context context, View view) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideInput(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void hideInputMethod(Context context, View view) {
		hideSoftInput(context, view);
	}

	public static void hideKeyboard(Context context, View view) {
		hideSoftInput(context, view);
	}

	/**
	 * 输入框获得焦点，稍后弹出键盘（视图刚显示时要等它布局好）
	 */
	public static void showSoftInput(EditText editText) {
		editText.requestFocus();
		// A daemon timer, so a pending show never keeps the process alive. The 300 ms delay gives
		// the view time to be laid out, and ShowKeyboardTask runs on the timer's thread rather
		// than the UI thread.
		new Timer(true).schedule(new ShowKeyboardTask(editText), 300);
	}

	public static void openKeyboard(EditText editText) {
		showSoftInput(editText);
	}

	/**
	 * Shows the keyboard at once; unlike the one-argument form, there is no delay.
	 */
	public static void showSoftInput(Context context, EditText editText) {
		editText.requestFocus();
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(editText, 0);
	}

	public static void showKeyboard(Context context, EditText editText) {
		showSoftInput(context, editText);
	}

	/**
	 * 弹出键盘，输入到当前有焦点的视图
	 */
	public static void showKeyboard(Context context) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
				.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
}
