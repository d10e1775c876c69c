/*
 * Gate thread for ImageSpecialLoader's cache-miss loads without a size. It waits while the loader
 * is locked, then starts an ImageFetchThread and records it: mode "1" when imgPath is set, "2"
 * otherwise.
 */
package com.teltetra.utils;

import android.widget.ImageView;

final class QueuedImageLoadThread extends Thread {

    private ImageSpecialLoader loader;
    private final Integer id;
    private final ImageView imageView;
    private final String url;

    QueuedImageLoadThread(
            ImageSpecialLoader loader, Integer id, ImageView imageView,
            String url) {
        super();
        this.loader = loader;
        this.id = id;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public final void run() {
        // The wait ends on unlock's notifyAll or on an interrupt, which is logged before the
        // thread carries on.
        if (!loader.unlocked) {
            synchronized (loader.waitLock) {
                try {
                    loader.waitLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // 是否在范围内进行异步下载
        if (loader.unlocked && (id <= loader.maxLoad && id >= loader.minLoad)
                || loader.unlimited) {
            ImageFetchThread f;
            if (loader.imgPath != null && !loader.imgPath.equals("")) {
                f = new ImageFetchThread(this.loader,id, imageView,
                        url, "1");
            } else {
                f = new ImageFetchThread(this.loader,id, imageView,
                        url, "2");
            }
            loader.threads.add(f);
            f.start();
        }
    }
}
