/*
 * Copies a platform's name and the logged-in account's id, name and icon when it is built. Later
 * changes on the platform therefore do not show here, and only classes in this package can create
 * one.
 */
package com.lanlalor.birdrv.net;

import cn.sharesdk.framework.Platform;

/**
 * 第三方平台的结果：平台名（"QQ"、"SinaWeibo"、"Wechat"…）和登录的账号
 */
public class ShareResult {
	private final String platformName;
	private final String userId;
	private final String userName;
	private final String userIcon;

	ShareResult(Platform platform) {
		this.platformName = platform.getName();
		this.userId = platform.getDb().getUserId();
		this.userName = platform.getDb().getUserName();
		this.userIcon = platform.getDb().getUserIcon();
	}

	public String getPlatformName() {
		return platformName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return userIcon;
	}
}
