/*
 * Loads one bitmap off the UI thread for ImageBrowseManageUtil and shows it in the given
 * ImageView. doInBackground reads a type code and a source from its parameters and answers from
 * the owner's memory cache when it can. Otherwise it decodes a resource, makes a thumbnail of a
 * local file, or downloads a file through the owner first and then makes a thumbnail of it. When
 * no bitmap results, it uses the owner's default image or a transparent blank, passes the result
 * to the loading callback and caches it. onPostExecute then sets it on the view on the UI thread.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.teltetra.common.utils.ImageUtils;

final class BitmapLoadTask extends AsyncTask {

    private ImageBrowseManageUtil owner;
    private ImageView imageView;
    private int width;
    private int height;

    public BitmapLoadTask(
            ImageBrowseManageUtil owner, ImageView imageView, int width,
            int height) {
        super();
        this.owner = owner;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String imgType = params[0].toString();
        Bitmap bitmap = null;
        String key = "";
        if (imgType.equals("1")) {
            int resourceId = (Integer) params[1];
            key = String.valueOf(resourceId);
            bitmap = owner.getBitmapFromMemCache(key);
            if (bitmap != null) {
                return bitmap;
            }
            bitmap = BitmapFactory
                    .decodeResource(owner.context.getResources(), resourceId);
        } else if (imgType.equals("2")) {
            key = (String) params[1];
            bitmap = owner.getBitmapFromMemCache(key);
            if (bitmap != null) {
                return bitmap;
            }
            bitmap = ImageUtils.getImageThumbnail(key, width, height);
        } else if (imgType.equals("3")) {
            key = (String) params[1];
            bitmap = owner.getBitmapFromMemCache(key);
            if (bitmap != null) {
                return bitmap;
            }
            // downFile must run before imgPath is read here, because it fills an empty imgPath
            // with the SD card path. The thumbnail is read from imgPath plus the text after the
            // last "/"; e.g. "a/b/c.png" gives "c.png".
            if (owner.downFile(key)) {
                String fileName = key.substring(key.lastIndexOf("/") + 1);
                bitmap = ImageUtils.getImageThumbnail(owner.imgPath
                        + fileName, width, height);
            }
        }
        if (bitmap == null) {
            if (owner.defaultImg > 0) {
                bitmap = BitmapFactory.decodeResource(owner.context.getResources(),
                        owner.defaultImg);
            } else {
                // Bitmap.createBitmap needs a width and height above zero. loadImage only starts
                // this task directly once the view reports a non-zero size.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.TRANSPARENT);
            }
        }
        // Cache hits have already returned above, so the callback fires only for freshly loaded or
        // fallback bitmaps.
        if (owner.loadingCallback != null) {
            owner.loadingCallback.callback(key, bitmap);
        }
        owner.addBitmapToMemoryCache(key, bitmap);
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object bitmap) {
        Bitmap bitmap2 = (Bitmap) bitmap;
        if (bitmap2 != null) {
            imageView.setImageBitmap(bitmap2);
        }
    }
}
