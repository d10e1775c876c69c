/*
 * Runnable that downloads one URL to a file path on a pool thread and reports to a Handler.
 * Message 1 means the download succeeded or the file already existed, and 0 means the download
 * failed. The URL is always released from ResDownLoad's in-progress list when the task ends.
 */
package com.teltetra.common.utils.download;

import android.os.Handler;

import com.teltetra.common.utils.FileUtils;
import com.teltetra.common.utils.NetWorkUtils;

import java.io.File;
import java.io.IOException;

final class FileDownloadTask implements Runnable {
        private final String path;
        private final Handler handler;
        private final String url;

        FileDownloadTask(String path, Handler handler, String url) {
            this.path = path;
            this.handler = handler;
            this.url = url;
        }

        @Override
        public final void run() {
            File file = new File(path);
            try {
                // An existing file counts as success without any download.
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        FileUtils.createSDDir(file.getParent());
                    }
                    FileUtils.createSDFile(file.toString());
                    // If the file could not be created, or an IOException occurs, no message is
                    // sent.
                    if (file.exists()) {
                        if (NetWorkUtils.downFile(url, file.getParent(), file.getName(), null)) {
                            handler.sendEmptyMessage(1);
                        } else {
                            handler.sendEmptyMessage(0);
                        }
                    }
                } else {
                    handler.sendEmptyMessage(1);
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block runs on every path, including the early return, so the same
                // URL can be requested again.
                ResDownLoad.finishDownLoad(url);
            }
        }
    }
