// Stand-in for ShareSDK's socialization MapResponseCallback (no registry serves ShareSDK); written
// from its caller CommentManager, with only what it uses.
package cn.sharesdk.socialization.component;

import com.mob.tools.a.i;

import java.util.HashMap;

/**
 * Puts the body of an HTTP reply into the given map under "response".
 */
public class MapResponseCallback implements i.ResponseCallback {

	private final HashMap<String, Object> map;

	public MapResponseCallback(HashMap<String, Object> map) {
		this.map = map;
	}

	@Override
	public void onResponse(int status, String body) {
		map.put("response", body);
	}
}
