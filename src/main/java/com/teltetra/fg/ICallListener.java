package com.teltetra.fg;

/**
 * Fragment与所在Activity之间的调用接口。
 */
public interface ICallListener {

	/**
	 * @param callId 调用标识
	 * @param value 携带的数据
	 */
	void call(int callId, Object value);
}
