/*
 * Background thread that fetches an image into the loader's imgPath under its base name without
 * extension. It builds a thumbnail scaled to the requested width and height and posts it through
 * the loader's Handler for display.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.teltetra.common.utils.ImageUtils;

import java.io.File;

final class ThumbnailLoadThread extends Thread {

    private ImageSpecialLoader loader;
    private final String path;
    private final int width;
    private final int height;
    private final ImageView imageView;

    ThumbnailLoadThread(
            ImageSpecialLoader loader, String path, int width,
            int height, ImageView imageView) {
        super();
        this.loader = loader;
        this.path = path;
        this.width = width;
        this.height = height;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        int nameStart = path.lastIndexOf("/") + 1;
        int nameEnd = path.lastIndexOf(".");
        String pageName = path.substring(nameStart,
                nameEnd < nameStart ? path.length() : nameEnd);
        // downloadFile returns false when the same URL is already being fetched or the fetch
        // fails, and then this view gets nothing from this call.
        boolean isValidFile = loader.downloadFile(path, new File(loader.imgPath
                + pageName));
        if (isValidFile) {
            Bitmap bitmap = ImageUtils.getImageThumbnail(loader.imgPath
                    + pageName, width, height);
            loader.handler.post(new BitmapDisplayRunnable(this.loader,imageView, bitmap));
        }
    }
}
