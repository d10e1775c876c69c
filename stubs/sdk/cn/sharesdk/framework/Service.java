// Stand-in for ShareSDK's cn.sharesdk.framework.Service (no registry serves ShareSDK); written from
// its caller cn.sharesdk.socialization.comment.CommentManager, with only what it uses.
package cn.sharesdk.framework;

/**
 * A ShareSDK service; CommentManager posts its events to the interaction server.
 */
public abstract class Service {

	/** An event of a service, posted as its text form. */
	public abstract static class ServiceEvent {

		/** The event as the text that is encrypted and posted. */
		@Override
		public abstract String toString();
	}
}
