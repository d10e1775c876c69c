/*
 * Gate thread for ImageSpecialLoader's sized cache-miss loads. It waits while the loader is
 * locked, then, if the id passes the range check, starts and records an ImageFetchThread that
 * carries the width and height: mode "1" when imgPath is set, "2" otherwise.
 */
package com.teltetra.utils;

import android.widget.ImageView;

final class SizedImageLoadThread extends Thread {

    private ImageSpecialLoader loader;
    private final Integer id;
    private final ImageView imageView;
    private final int width;
    private final int height;
    private final String url;

    SizedImageLoadThread(
            ImageSpecialLoader owner, Integer id,
            ImageView imageView, int width, int height, String url) {
        super();
        this.loader = owner;
        this.id = id;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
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
        if ((id <= loader.maxLoad && id >= loader.minLoad) || loader.unlimited) {
            ImageFetchThread f;
            if (loader.imgPath != null && !loader.imgPath.equals("")) {
                f = new ImageFetchThread(this.loader,id, imageView,
                        width, height, url, "1");
            } else {
                f = new ImageFetchThread(this.loader,id, imageView,
                        width, height, url, "2");
            }
            loader.threads.add(f);
            f.start();
        }
    }
}
