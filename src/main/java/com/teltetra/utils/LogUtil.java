/*
 * Static logging helper that mirrors the Android Log levels, printing to Logcat when IS_DEBUG is
 * set and appending timestamped lines to one file. The two-argument methods save to the file only
 * when IS_SAVELOG is set. The three-argument ones save whenever their own flag is true, whatever
 * IS_SAVELOG says. All file writes go through writeToFile and are serialized on a private lock.
 */
package com.teltetra.utils;

import android.util.Log;

import com.teltetra.common.utils.DateUtils;
import com.teltetra.common.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogUtil {

    /** 日志文件路径，为空时使用默认路径 */
    public static String LOG_PATH;
    /**
     * Zero-length array used only as a monitor, so appends from different threads through this
     * class do not interleave.
     */
    private static byte[] lock = new byte[0];
    /** 是否输出日志到Logcat */
    public static boolean IS_DEBUG = true;
    /**
     * 是否保存日志，开发模式应当保存日志到文件中，发布app模式应当关闭日志保存，以提高运行速度，节省空间。
     */
    public static boolean IS_SAVELOG = false;

    private static void writeToFile(String log) {
        synchronized (lock) {
            try {
                File file = new File(getLogPath());
                // Creates the parent folder and the file through FileUtils when they are missing.
                // If either creation reports failure, the message is dropped without an error.
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        if (!FileUtils.createSDDir(file.getParentFile()
                                .toString())) {
                            return;
                        }
                    }
                    if (!file.exists()) {
                        if (!FileUtils.createSDFile(file.toString())) {
                            return;
                        }
                    }
                }
                // Opened in append mode, so each call adds to the end of the file.
                FileOutputStream fileOutputStream = new FileOutputStream(file,
                        true);
                // Each line is the current time to the millisecond, a space, then the tag, a space
                // and the message.
                log = DateUtils.getCurrentTimeString("yyyy-MM-dd HH:mm:ss SSS")
                        + " " + log;
                fileOutputStream.write(log.getBytes());
                // Byte 10 is the newline that ends the line.
                fileOutputStream.write(10);
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String tag, String msg) {
        if (IS_DEBUG) {
            Log.d(tag, msg);
        }
        if (IS_SAVELOG) {
            writeToFile(tag + " " + msg);
        }
    }

    /**
     * Saves when isLogSave is true, even if IS_SAVELOG is false.
     */
    public static void d(String tag, String msg, boolean isLogSave) {
        if (IS_DEBUG) {
            Log.d(tag, msg);
        }
        if (isLogSave) {
            writeToFile(tag + " " + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
        if (IS_SAVELOG) {
            writeToFile(tag + " " + msg);
        }
    }

    public static void e(String tag, String msg, boolean isLogSave) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
        if (isLogSave) {
            writeToFile(tag + " " + msg);
        }
    }

    /**
     * 获取日志文件路径
     */
    public static String getLogPath() {
        if (LOG_PATH == null) {
            // The default is LOG/Log joined directly onto the SD path from FileUtils, so that path
            // needs its trailing separator.
            return FileUtils.getSDPATH() + "LOG" + File.separator + "Log";
        }
        return LOG_PATH;
    }

    public static void i(String tag, String msg) {
        if (IS_DEBUG) {
            Log.i(tag, msg);
        }
        if (IS_SAVELOG) {
            writeToFile(tag + " " + msg);
        }
    }

    public static void i(String tag, String msg, boolean isLogSave) {
        if (IS_DEBUG) {
            Log.i(tag, msg);
        }
        if (isLogSave) {
            writeToFile(tag + " " + msg);
        }
    }

    public static void v(String tag, String msg) {
        if (IS_DEBUG) {
            Log.v(tag, msg);
        }
        if (IS_SAVELOG) {
            writeToFile(tag + " " + msg);
        }
    }

    public static void v(String tag, String msg, boolean isLogSave) {
        if (IS_DEBUG) {
            Log.v(tag, msg);
        }
        if (isLogSave) {
            writeToFile(tag + " " + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (IS_DEBUG) {
            Log.w(tag, msg);
        }
        if (IS_SAVELOG) {
            writeToFile(tag + " " + msg);
        }
    }

    public static void w(String tag, String msg, boolean isLogSave) {
        if (IS_DEBUG) {
            Log.w(tag, msg);
        }
        if (isLogSave) {
            writeToFile(tag + " " + msg);
        }
    }
}
