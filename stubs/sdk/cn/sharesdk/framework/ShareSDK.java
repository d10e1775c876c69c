// Stand-in for ShareSDK (third-party sign-in and sharing), which no registry serves: only the
// members the app calls. No platform app or network is involved. Sign-in answers "cancelled"
// unless a test has set an account for the platform with setTestAccount; sharing always
// reports complete.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, String[]> accounts = new HashMap<String, String[]>();

	/** The stand-in needs no set-up. */
	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	/**
	 * Test hook: the account that signing in to the platform returns from now on; a null userId
	 * removes it, so sign-in is cancelled again.
	 */
	public static void setTestAccount(String platformName, String userId, String userName,
			String userIcon) {
		synchronized (accounts) {
			if (userId == null)
				accounts.remove(platformName);
			else
				accounts.put(platformName, new String[] { userId, userName, userIcon });
		}
	}

	static String[] account(String platformName) {
		synchronized (accounts) {
			return accounts.get(platformName);
		}
	}
}
