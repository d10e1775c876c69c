// Stand-in for a class of Mob's com.mob.tools library (no registry serves it); written from its
// caller cn.sharesdk.socialization.comment.CommentManager, with only what it uses.
package com.mob.tools.a;

/**
 * A name and value pair: a form field or a request header.
 */
public class f {

	public final String name;
	public final String value;

	public f(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
