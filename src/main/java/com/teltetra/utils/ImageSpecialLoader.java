/*
 * Loads images into ImageViews on background threads, keeping downloaded files under imgPath and
 * decoded bitmaps as soft references in memoryCache. The path-based loadImage calls check the path
 * and start a FileImageLoadThread or ThumbnailLoadThread, which fetch through downloadFile and
 * post results on handler. The id-based calls first try showCachedBitmap, then start a gate
 * thread. That thread waits on waitLock while the loader is locked and filters by the
 * minLoad..maxLoad range unless unlimited is set. It then hands off to an ImageFetchThread,
 * recorded in threads so stop() can reach it.
 */
package com.teltetra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 异步加载大量分类图片到应用程序中，使用后台线程下载并以软引用缓存图片。当用户退出使用该对象所在的App时请调用stop()方法终止所有缓存的线程。
 * 构造对象传入该对象使用者所在的上下文和操作图片的缓存目录。
 */
public class ImageSpecialLoader {

    String imgPath;
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the loader, and posted runnables run there.
     */
    Handler handler = new Handler();
    /**
     * Maps a URL to a SoftReference of its bitmap. The collector may empty an entry, and
     * showCachedBitmap then removes it on the next lookup.
     */
    HashMap memoryCache;
    List threads;
    Object waitLock = new Object();
    /**
     * Read by the gate threads before and after waiting. lock clears it and unlock sets it.
     */
    boolean unlocked = true;
    /** 是否无限制异步下载： true为无限制 */
    boolean unlimited = true;
    /**
     * URLs currently being downloaded, which downloadFile uses to refuse a second fetch of the
     * same URL at the same time.
     */
    private ArrayList loadingUrls;
    /** 异步线程最小加载位置 */
    int minLoad = 0;
    /** 异步线程最大加载位置 */
    int maxLoad = 0;
    int loadCount = 0;

    /**
     * 构造一个ImageSpecialLoader的实例
     * 
     * @param context
     *            此参数没有用
     */
    public ImageSpecialLoader(Context context) {
        this(context, null);
    }

    /**
     * 构造一个ImageSpecialLoader的实例
     * 
     * @param context
     *            此参数没有用
     * @param imgPath
     *            缓存文件存放路径。 SD卡中自定义应用目录。
     */
    public ImageSpecialLoader(Context context, String imgPath) {
        this.imgPath = imgPath;
        memoryCache = new HashMap();
        loadingUrls = new ArrayList();
        threads = new ArrayList();
    }

    /** 将图片以软引用加入内存缓存 */
    synchronized void addBitmapToCache(String url, Bitmap bitmap) {
        // Null bitmaps are ignored and the first bitmap for a URL is kept. A cleared entry is
        // replaced only after showCachedBitmap has removed it.
        if (bitmap != null && !memoryCache.containsKey(url)) {
            SoftReference reference = new SoftReference(bitmap);
            memoryCache.put(url, reference);
        }
    }

    private synchronized boolean showCachedBitmap(ImageView pv, String url) {
        if (url != null && memoryCache.containsKey(url)) {
            Bitmap bitmap = (Bitmap) ((SoftReference) memoryCache.get(url))
                    .get();
            int bytes = 0;
            if (bitmap != null) {
                // getByteCount is used from API 12 on; earlier versions compute the same size as
                // row bytes times height.
                if (android.os.Build.VERSION.SDK_INT >= 12) {
                    bytes = bitmap.getByteCount();
                } else {
                    bytes = bitmap.getRowBytes() * bitmap.getHeight();
                }
                if (bytes > 0) {
                    pv.setImageBitmap(bitmap);
                    return true;
                }
            }
            // Reached when the soft reference was cleared or the bitmap reports no bytes, so a
            // stale entry does not block a fresh load.
            memoryCache.remove(url);
        }
        return false;
    }

    boolean downloadFile(String imgURL, File file) {
        // An URL already being fetched is reported as not loaded rather than started twice; the
        // shared list is guarded by its own lock.
        synchronized (loadingUrls) {
            if (loadingUrls.contains(imgURL)) {
                return false;
            }

            File dir = file.getParentFile();
            // A missing folder is created and the download goes ahead. When the folder exists, the
            // file is reused only if it has content, so a zero-length file is fetched again.
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            } else if (file.exists() && file.length() > 0) {
                return true;
            }
            loadingUrls.add(imgURL);
        }

        try {
            boolean loaded = NetWorkUtils.downFile(imgURL, file.getParent(),
                    file.getName());
            // The URL is removed on success and on failure, so a later call can retry it.
            synchronized (loadingUrls) {
                loadingUrls.remove(imgURL);
            }
            return loaded;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        synchronized (loadingUrls) {
            loadingUrls.remove(imgURL);
        }
        return false;
    }

    /**
     * 获取ImageSpecialLoader的缓存目录。
     * 
     * @return 路径字符串。 例如：/mounted/sdcard/app/image。
     */
    public String getImgPath() {
        return imgPath;
    }

    /**
     * 从本地或者网络获取异步加载图片。
     * 
     * @param imgView
     *            显示图片的view控件。
     * @param width
     *            缩放图片的宽度。
     * @param height
     *            缩放图片的高度。
     * @param path
     *            解析文件的路径。路径的格式为{网络文件:http://xxxxxx.png| SD卡文件:/mounted/xxx/xxx.png}
     */
    public void loadImage(ImageView imgView, int width, int height, String path) {
        if(imgView == null){
            LogUtil.e("ImageSpecialLoader", "图片控件为空");
            return;
        }
        // 检查路径是否合法
        if (StringUtil.isNull(path) || !path.contains("/")
                || !path.contains(".") || path.lastIndexOf("/") > path.lastIndexOf(".")) {
            LogUtil.e("ImageSpecialLoader", "URL<" + path + ">路径不合法！");
            return;
        }
        new ThumbnailLoadThread(this,path, width, height, imgView).start();
    }

    /**
     * 从本地或者网络获取异步加载图片。
     * 
     * @param imgView
     *            显示图片的view控件。
     * @param path
     *            解析文件的路径。需与定义时的图片类型一致。路径的格式为{网络文件:http://xxxxxx.png| SD卡文件:/mounted/xxx/xxx.png}
     */
    public void loadImage(ImageView imgView, String path) {
        if(imgView == null){
            LogUtil.e("ImageSpecialLoader", "图片控件为空");
            return;
        }
        // 检查路径是否合法
        if (StringUtil.isNull(path) || !path.contains("/")
                || !path.contains(".") || path.lastIndexOf("/") > path.lastIndexOf(".")) {
            LogUtil.e("ImageSpecialLoader", "URL<" + path + ">路径不合法！");
            return;
        }

        new FileImageLoadThread(this,path, imgView).start();
    }

    /**
     * 从本地或者网络获取异步加载图片。
     * 
     * @param imgView
     *            显示图片的view控件。
     * @param id
     *            图片ID，将用于和图片下载目录下的文件名进行比对，由此获取存储的文件。
     * @param width
     *            缩放图片的宽度。
     * @param height
     *            缩放图片的高度。
     * @param url
     *            解析文件的URL。路径的格式为/mounted/xxx/xxx.png
     */
    public void loadImage(Integer id, ImageView imgView, int width,
            int height, String url) {
        if(imgView == null){
            LogUtil.e("ImageSpecialLoader", "图片控件为空");
            return;
        }
        // A cache hit sets the bitmap right here on the calling thread and starts no thread.
        if (showCachedBitmap(imgView, url)) {
            return;
        }
        new SizedImageLoadThread(this,id, imgView, width, height, url)
                .start();
    }

    /**
     * 从本地或者网络获取异步加载图片。
     * 
     * @param imgView
     *            显示图片的view控件。
     * @param id
     *            图片ID，将用于和图片下载目录下的文件名进行比对，由此获取存储的文件。
     * @param url
     *            解析文件的URL。路径的格式为http://xxxxxx.png或者/mounted/xxx/xxx.png
     */
    public void loadImage(Integer id, ImageView imgView, String url) {
        if(imgView == null){
            LogUtil.e("ImageSpecialLoader", "图片控件为空");
            return;
        }
        if (showCachedBitmap(imgView, url)) {
            return;
        }
        new QueuedImageLoadThread(this,id, imgView, url).start();
    }


    /**
     * 锁住Loader的异步执行，再次使用unlock()方法后可以继续进行异步加载。
     */
    public void lock() {
        // unlimited is cleared too, and unlock does not restore it. After the first lock, only ids
        // inside the load range are fetched; with the default range of 0 to 0, that is id 0 alone.
        unlimited = false;
        unlocked = false;
    }

    /**
     * 设置缓存目录。
     * 
     * @param imgPath
     *            路径字符串。 例如：/mounted/sdcard/app/image。
     */
    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * 设置异步加载数据的范围，只加载位置在此范围内的图片。startLimit大于stopLimit时不做修改。
     */
    public void setLoadLimit(int startLimit, int stopLimit) {
        // e.g. setLoadLimit(10, 5) changes nothing, and the previous range stays.
        if (startLimit <= stopLimit) {
            minLoad = startLimit;
            maxLoad = stopLimit;
        }
    }

    /**
     * 在使用完ImageSpecialLoader对象后，请调用该方法，否则将会有异步线程拖住整个系统造成资源浪费。
     */
    public void stop() {
        Iterator it = threads.iterator();
        ImageFetchThread thread;
        while (it.hasNext()) {
            thread = (ImageFetchThread) it.next();
            // Only threads still running are asked to stop, and finished ones stay in the list.
            if (thread.isAlive()) {
                thread.stopLoading();
            }
        }
    }

    /**
     * 启动被lock的Loader的异步执行，唤醒在这个期间等待的异步线程
     */
    public void unlock() {
        // The flag is set before notifyAll, so the woken threads already see the loader as
        // unlocked.
        unlocked = true;
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }
}
