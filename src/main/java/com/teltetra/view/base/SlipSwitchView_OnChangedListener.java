/*
 * Callback that receives the switch that changed and its new checked state.
 */
package com.teltetra.view.base;

/**
 * 滑动开关状态改变监听
 */
public interface SlipSwitchView_OnChangedListener {

	void OnChanged(SlipSwitchView view, boolean checked);
}
