// Stand-in for the JPush push SDK, which no registry serves: only the members the app calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Receives the answer to an alias/tag request. resultCode 0 is success.
 */
public interface TagAliasCallback {
	void gotResult(int resultCode, String alias, Set<String> tags);
}
