// Stand-in for ShareSDK's socialization CommentRequest (no registry serves ShareSDK); written from
// its caller CommentManager, with only what it uses.
package cn.sharesdk.socialization.model;

/**
 * A comment to submit; CommentManager encrypts and posts its text form.
 */
public abstract class CommentRequest {

	/** The comment as the text that is encrypted and posted. */
	@Override
	public abstract String toString();
}
