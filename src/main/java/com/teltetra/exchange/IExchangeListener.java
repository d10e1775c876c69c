package com.teltetra.exchange;

/**
 * 网络交互回调接口，ExchangeBase.start()的调用者须实现此接口。
 */
public interface IExchangeListener {

	/** 请求线程启动前（UI线程） */
	void beforeThreadRun();

	/** 请求完成后、回到UI线程前（工作线程），可在此解析数据 */
	void onParseDataRun(ExchangeBean bean);

	/** 请求完成后（UI线程） */
	void onAfterUIRun(ExchangeBean bean);

	/** 请求已被stop()取消 */
	void onCancelLoad(String action);
}
