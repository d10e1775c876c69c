// Stand-in for ShareSDK's socialization RegularFilter (no registry serves ShareSDK); written from
// its caller CommentManager, with only what it uses.
package cn.sharesdk.socialization.component;

import java.util.ArrayList;
import java.util.List;

/**
 * Regular expressions of sensitive words, each with the filter code the server gave it.
 */
public class RegularFilter {

	private final List<String> regulars = new ArrayList<String>();
	private final List<Integer> codes = new ArrayList<Integer>();

	public void addRegular(String regular) {
		regulars.add(regular);
	}

	public void addCode(int code) {
		codes.add(code);
	}
}
