package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bugly crash-reporting SDK: the real one sends reports to its maker's server,
 * which cannot be reached from here. This one writes an uncaught crash to the log and then hands
 * it on to the handler that was there before.
 */
public class CrashReport {

    /**
     * isDebug is ignored here; Bugly uses it to switch on debug logging.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e("CrashReport", "crash in " + thread.getName() + " (app " + appId + ")", error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
