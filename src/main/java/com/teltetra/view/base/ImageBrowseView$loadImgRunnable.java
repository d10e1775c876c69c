/*
 * Downloads each URL in turn through the view's image manager on a worker thread. It then sends
 * message 1 to the view's handler, with the local paths as its object.
 */
package com.teltetra.view.base;

import android.os.Message;

/**
 * 下载主线程
 */
public class ImageBrowseView$loadImgRunnable implements Runnable {

	private ImageBrowseView browseView;
	private String[] urls;
	
	public ImageBrowseView$loadImgRunnable(ImageBrowseView browseView, String[] urls) {
		this.browseView = browseView;
		this.urls = urls;
	}
	
	@Override
	public void run() {
		// Paths keep the URL order, and each path is the image directory plus the URL's last
		// segment: ".../x/a.png" gives imgPath + "a.png".
		String[] paths = new String[this.urls.length];
		for(int i=0;i<urls.length;i++) {
			// 下载文件到本地
			this.browseView.imageManager.downFile(this.urls[i]);
			// 从全路径截取文件名
			String fileName = this.urls[i].substring(this.urls[i].lastIndexOf("/")+1);
			paths[i] = this.browseView.getImgPath() + fileName;
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = paths;
		this.browseView.handler.sendMessage(msg);
	}
}
