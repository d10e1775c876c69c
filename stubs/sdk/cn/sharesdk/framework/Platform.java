// Stand-in for ShareSDK, which no registry serves: only the members the app calls.
// authorize answers with the account a test set through ShareSDK.setTestAccount, or "cancelled";
// share reports complete. Both answer on the caller's thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		String[] account = ShareSDK.account(name);
		if (account == null) {
			if (listener != null)
				listener.onCancel(this, ACTION_AUTHORIZING);
			return;
		}
		db.userId = account[0];
		db.userName = account[1];
		db.userIcon = account[2];
		if (listener != null)
			listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
	}

	/**
	 * share ignores params and never calls onError, while ShareSDK sends the params to the
	 * platform and reports failures through onError.
	 */
	public void share(ShareParams params) {
		if (listener != null)
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	/**
	 * What is shared: title, text, a local image, the link of the title (QQ, Weibo) and the link
	 * of the page (WeChat).
	 */
	public static class ShareParams {
		String title;
		String text;
		String imagePath;
		String titleUrl;
		String url;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
