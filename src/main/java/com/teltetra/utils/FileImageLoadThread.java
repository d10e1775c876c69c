/*
 * Background thread that makes sure an image has a copy under the loader's imgPath, named by the
 * path's base name without extension. It then decodes the file at full size and posts the bitmap
 * to the loader's Handler for display.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

final class FileImageLoadThread extends Thread {

    private ImageSpecialLoader loader;
    private final String path;
    private final ImageView imageView;

    FileImageLoadThread(
            ImageSpecialLoader loader, String path, ImageView imageView) {
        super();
        this.loader = loader;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        int start = path.lastIndexOf("/") + 1;
        int end = path.lastIndexOf(".");
        // e.g. "a/b/pic.png" gives "pic". With no dot after the last slash, the rest of the path
        // is used.
        String pageName = path.substring(start, end < start ? path.length() : end);
        if (loader.downloadFile(path, new File(loader.imgPath + pageName))) {
            Bitmap bitmap = BitmapFactory.decodeFile(loader.imgPath + pageName);
            loader.handler.post(new BitmapDisplayRunnable(this.loader,imageView, bitmap));
        }
    }
}
