package com.teltetra.view.base;

/**
 * 自动轮播使用，每1000毫秒派发一个Handler请求(改变viewpager界面位置)
 */
public class ImageBrowseView$autoChangeViewpagerThread extends Thread {

	private ImageBrowseView browseView;
	
	public ImageBrowseView$autoChangeViewpagerThread(ImageBrowseView browseView) {
		this.browseView = browseView;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// Runs until stopped, or until a later start hands the sliding to a new thread.
		while(this.browseView.autoChanging && this.browseView.autoChangeThread == this) {
			// 判断是否改变viewpager所在界面
			if (this.browseView.remainingTime == 0) {
				this.browseView.handler.sendEmptyMessage(2);// 派发请求
				this.browseView.remainingTime = this.browseView.autoChangeTime - 1000;// 重新倒计时
			} else {
				this.browseView.remainingTime -= 1000;
			}
			
			// 线程休眠1秒
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
