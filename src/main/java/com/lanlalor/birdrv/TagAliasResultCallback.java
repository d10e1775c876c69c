/*
 * Receives the push SDK's alias result and logs it. On code 6002, which it logs as a timeout, it
 * posts RetryAliasTask after 10 seconds if the device has a network connection. Each timeout reply
 * schedules one more retry, and without a network the retry is dropped.
 */
package com.lanlalor.birdrv;

import android.os.Handler;

import cn.jpush.android.api.TagAliasCallback;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.utils.LogUtil;

import java.util.Set;

class TagAliasResultCallback implements TagAliasCallback {
	final BirdRvApplication application;

	TagAliasResultCallback(BirdRvApplication application) {
		this.application = application;
	}

	@Override
	public void gotResult(int resultCode, String alias, Set<String> tags) {
		switch (resultCode) {
		case 0:
			LogUtil.i("JPush", "Set tag and alias success");
			break;
		case 6002:
			LogUtil.i("JPush",
					"Failed to set alias and tags due to timeout. Try again after 10s.");
			if (NetWorkUtils.isNetworkConnected(this.application
					.getApplicationContext())) {
				// Delay of 10000 ms, i.e. 10 seconds.
				new Handler().postDelayed(new RetryAliasTask(this), 10000L);
			} else {
				LogUtil.i("JPush", "No network");
			}
			break;
		default:
			LogUtil.e("JPush", "Failed with errorCode = " + resultCode);
			break;
		}
	}
}
