/*
 * Queues file downloads on a fixed pool of five threads and keeps a list of URLs in progress. A
 * bean whose URL is already listed is skipped. Each task removes its URL through finishDownLoad
 * when it ends. Both list methods are synchronized on the class, so their check-and-add and remove
 * steps don't interleave.
 */
package com.teltetra.common.utils.download;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResDownLoad {
    private static ExecutorService threadPool = Executors.newFixedThreadPool(5);
    private static List downloadingBeans = new ArrayList<>();


    /**
     * @param handler thread: 1 success 0 failed
     */
    public static synchronized void startDownLoad(DownloadBean dltask, Handler handler) {
        for (int i = 0; i < downloadingBeans.size(); i++) {
            DownloadBean b = (DownloadBean) downloadingBeans.get(i);
            // URLs are compared with equals. A duplicate request returns without ever notifying
            // its own handler.
            if (b.url.equals(dltask.url)) {
                return;
            }
        }
        downloadingBeans.add(dltask);
        // The target path is savePath, then the platform separator, then name.
        startDownLoad(dltask.savePath + File.separator + dltask.name, dltask.url, handler);
    }

    /** 下载任务结束后移出正在下载的列表 */
    static synchronized void finishDownLoad(String url) {
        // The loop walks backwards so that removing an entry doesn't shift indices not yet
        // visited, and every matching entry is removed.
        for (int i = downloadingBeans.size() - 1; i >= 0; i--) {
            if (((DownloadBean) downloadingBeans.get(i)).url.equals(url)) {
                downloadingBeans.remove(i);
            }
        }
    }

    /**
     * @param path    绝对路径
     * @param url     网络路径
     * @param handler thread: 1 success 0 failed
     */
    public static void startDownLoad(String path, String url, Handler handler) {
        // Null or empty arguments return silently, and the handler gets no message.
        if (url == null || url.equals("") || path == null || path.equals("")) {
            return;
        }
        threadPool.submit(new FileDownloadTask(path, handler, url));
    }

}
