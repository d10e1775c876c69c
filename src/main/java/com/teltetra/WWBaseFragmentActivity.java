/*
 * FragmentActivity base that creates an ExchangeBase in onCreate and, while autoStop is true,
 * calls its stop in onDestroy. Its listener methods are empty, so subclasses override only the
 * ones they need. Unlike WWBaseActivity, it shows no waiting dialog.
 */
package com.teltetra;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teltetra.exchange.ExchangeBase;
import com.teltetra.exchange.ExchangeBean;
import com.teltetra.exchange.IExchangeListener;

/**
 * FragmentActivity基类：创建并持有发起网络交互的exchangeBase并接收其回调。
 * autoStop为true时Activity销毁即停止交互。
 */
public class WWBaseFragmentActivity extends FragmentActivity implements IExchangeListener {

	/**
	 * Null until onCreate runs.
	 */
	public ExchangeBase exchangeBase;
	private boolean autoStop = true;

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
		super.onDestroy();
	}

	/** 设置Activity销毁时是否自动停止网络交互 */
	public void setAutoStop(boolean autoStop) {
		this.autoStop = autoStop;
	}

	@Override
	public void beforeThreadRun() {
	}

	@Override
	public void onParseDataRun(ExchangeBean bean) {
	}

	@Override
	public void onAfterUIRun(ExchangeBean bean) {
	}

	@Override
	public void onCancelLoad(String action) {
	}
}
