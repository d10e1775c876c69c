// Stand-in for ShareSDK's socialization CommentFilter (no registry serves ShareSDK); written from
// its caller CommentManager, with only what it uses.
package cn.sharesdk.socialization;

import cn.sharesdk.socialization.component.RegularFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sensitive-word filters for comments, made by a Builder.
 */
public class CommentFilter {

	private final List<RegularFilter> filters;

	private CommentFilter(List<RegularFilter> filters) {
		this.filters = Collections.unmodifiableList(new ArrayList<RegularFilter>(filters));
	}

	public static class Builder {

		private final List<RegularFilter> filters = new ArrayList<RegularFilter>();

		public Builder append(RegularFilter filter) {
			filters.add(filter);
			return this;
		}

		public CommentFilter build() {
			return new CommentFilter(filters);
		}
	}
}
