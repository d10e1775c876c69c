/*
 * Fragment base that creates an ExchangeBase in onCreate and serves as its IExchangeListener. When
 * enabled, beforeThreadRun shows a progress dialog on the hosting Activity, and onAfterUIRun and
 * onCancelLoad dismiss it. Subclasses that override these should call super to keep that pairing.
 * onDestroy stops the exchange when autoStop is set and dismisses any dialog still showing.
 */
package com.teltetra;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.teltetra.exchange.ExchangeBase;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.exchange.IExchangeListener;

/**
 * Fragment基类：创建并持有发起网络交互的exchangeBase并接收其回调（上下文为所在Activity）。
 * autoStop为true时Fragment销毁即停止交互；dialogIsShow为true时请求期间显示等待框。
 */
public class WWBaseFragment extends Fragment implements IExchangeListener {

	public ExchangeBase exchangeBase;
	private boolean autoStop = true;
	private boolean dialogIsShow;
	private ProgressDialog waitDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate and kept until onDestroy; it is null before that.
		exchangeBase = new ExchangeBase();
	}

	@Override
	public void onDestroy() {
		if (autoStop && exchangeBase != null) {
			exchangeBase.stop();
		}
		hideWaitDialog();
		super.onDestroy();
	}

	/** 设置Fragment销毁时是否自动停止网络交互 */
	public void setAutoStop(boolean autoStop) {
		this.autoStop = autoStop;
	}

	/** 设置请求期间是否显示等待框 */
	public void setDialogIsShow(boolean dialogIsShow) {
		this.dialogIsShow = dialogIsShow;
	}

	@Override
	public void beforeThreadRun() {
		// getActivity is null while the fragment is detached, so no dialog is created then.
		if (dialogIsShow && getActivity() != null) {
			// Built once with the Activity current at the first request and reused afterwards.
			if (waitDialog == null) {
				waitDialog = new ProgressDialog(getActivity());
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
