/*
 * Activity base that creates an ExchangeBase in onCreate and serves as its IExchangeListener. When
 * enabled, beforeThreadRun shows a progress dialog built on first use, and onAfterUIRun and
 * onCancelLoad dismiss it. Subclasses that override these should call super to keep that pairing.
 * onDestroy stops the exchange when autoStop is set and dismisses any dialog still showing.
 */
package com.teltetra;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.teltetra.exchange.ExchangeBase;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.exchange.IExchangeListener;

/**
 * Activity基类：持有发起网络交互的exchangeBase并接收其回调。
 * autoStop为true时Activity销毁即停止交互；dialogIsShow为true时请求期间显示等待框。
 */
public class WWBaseActivity extends Activity implements IExchangeListener {

	/**
	 * Null until onCreate runs.
	 */
	public ExchangeBase exchangeBase;
	private boolean autoStop = true;
	private boolean dialogIsShow;
	private ProgressDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exchangeBase = new ExchangeBase();
	}

	@Override
	protected void onDestroy() {
		if (autoStop && exchangeBase != null) {
			exchangeBase.stop();
		}
		hideWaitDialog();
		super.onDestroy();
	}

	/** 设置Activity销毁时是否自动停止网络交互 */
	public void setAutoStop(boolean autoStop) {
		this.autoStop = autoStop;
	}

	/** 设置请求期间是否显示等待框 */
	public void setDialogIsShow(boolean dialogIsShow) {
		this.dialogIsShow = dialogIsShow;
	}

	@Override
	public void beforeThreadRun() {
		// isFinishing skips the dialog for an Activity that is being closed.
		if (dialogIsShow && !isFinishing()) {
			// The dialog is built once and reused for later requests.
			if (waitDialog == null) {
				waitDialog = new ProgressDialog(this);
				waitDialog.setMessage("正在加载...");
			}
			waitDialog.show();
		}
	}

	@Override
	public void onParseDataRun(ExchangeBean bean) {
	}

	@Override
	public void onAfterUIRun(ExchangeBean bean) {
		hideWaitDialog();
	}

	@Override
	public void onCancelLoad(String action) {
		hideWaitDialog();
	}

	private void hideWaitDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
	}
}
