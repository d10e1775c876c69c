/*
 * Installs itself as the process-wide handler for uncaught exceptions. On a crash it shows a short
 * toast, gathers the app version and Build fields, and writes them with the stack trace to a log
 * file. It then kills the process after a pause. init must be called first: it stores the Context
 * used by the toast and package lookup, and it keeps the previous default handler, which gets the
 * exception only when handleException declines it. The single instance is created eagerly, and its
 * infos map is never cleared, so later collections overwrite earlier keys.
 */
package com.teltetra.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.teltetra.common.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Crash统一管理
 */
public class CrashUtils implements UncaughtExceptionHandler
{

    /**
     * Set only by init and null until then, so the toast and the package lookup need init to have
     * run.
     */
    Context context;
    // 系统默认的UncaughtException处理类
    private UncaughtExceptionHandler defaultHandler;
    /** Crash Handler 实例 */
    private static CrashUtils instance = new CrashUtils();
    /** 错误日志存储路径 */
    private String filePath;
    /** CrashHandler_TAG */
    public static final String TAG = "CrashHandler";
    // 用来存储设备信息和异常信息
    private Map infos = new HashMap();

    private CrashUtils()
    {
    }
    
    /** 获取 Crash Handler 实例 */
    public static CrashUtils getInstance()
    {
        return instance;
    }

    /**
     * 收集设备参数信息
     * 
     * @param ctx
     *            上下文.
     */
    public void collectDeviceInfo(Context ctx)
    {
        try
        {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null)
            {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                this.infos.put("versionName", versionName);
                this.infos.put("versionCode", versionCode);
            }
        } catch (NameNotFoundException e)
        {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // Build's fields are static, so each is read with a null receiver. A field whose value is
        // null throws on toString and is logged and skipped, like any other failure.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields)
        {
            try
            {
                field.setAccessible(true);
                this.infos.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e)
            {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 初始化
     */
    public void init(Context context)
    {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is saved before being replaced so uncaughtException can hand
        // exceptions back to it.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 保存错误信息到文件中
     * 
     * @return 返回文件名称, 写入出错时返回null
     */
    private String saveCrashInfoToFile(Throwable ex)
    {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry entry : (Set<Map.Entry>) infos.entrySet())
        {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null)
        {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        try
        {
            long timestamp = System.currentTimeMillis();
            String time = DateUtils.getCurrentTimeString("yyyy-MM-dd-HH-mm-ss");
            // Names take the form crash-<formatted time>-<epoch millis>.log. The millis keep two
            // crashes within the same second apart.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // When external storage is not mounted nothing is written, but the name is still
            // returned.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED))
            {
                String pathStr;
                if(this.filePath == null || this.filePath.equals("")){
                    pathStr = Environment.getExternalStorageDirectory()
                            + File.separator + "crash/";
                }else{
                    // A custom path is joined to the file name as is, so it needs a trailing
                    // separator.
                    pathStr = this.filePath;
                }
                File dir = new File(pathStr);
                if (!dir.exists())
                {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(pathStr + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e)
        {
            Log.e(TAG, "an error occured while writing file...", e);
        }
        return null;
    }

    /**
     * 设置日志文件存储路径。如果不设置则日志文件存储到外部存储器根目录下crash目录。
     */
    public void setFilePath(String path){
        this.filePath = path;
    }
    
    @Override
    public void uncaughtException(Thread t, Throwable ex)
    {
        // handleException returns false only for a null throwable, and then the previous handler,
        // if any, takes it. Every other case, including a null throwable with no previous handler,
        // ends in the pause and process kill below.
        if (!handleException(ex) && defaultHandler != null)
        {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, ex);
        } else
        {
            try
            {
                // The 3-second pause lets the toast thread show its message before the process is
                // killed.
                Thread.sleep(3000);
            } catch (InterruptedException e)
            {
                Log.e(TAG, "error : ", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义错误处理,收集设备信息并将错误信息保存到文件.
     * 
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex)
    {
        if (ex == null)
        {
            return false;
        }
        // A Toast needs a thread with a prepared Looper. This new thread prepares one and then
        // loops, staying alive until the process is killed.
        new Thread()
        {
            @Override
            public void run()
            {
                Looper.prepare();
                Toast.makeText(CrashUtils.this.context, "很抱歉,程序出现异常,即将退出.", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
        // Device info is gathered at crash time, after the toast thread starts, so it is current
        // when written with the trace.
        collectDeviceInfo(context);
        saveCrashInfoToFile(ex);
        return true;
    }

}
