// Stand-in for ShareSDK, which no registry serves: only the members the app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of a platform action (Platform.ACTION_AUTHORIZING or Platform.ACTION_SHARE).
 */
public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable error);

	void onCancel(Platform platform, int action);
}
