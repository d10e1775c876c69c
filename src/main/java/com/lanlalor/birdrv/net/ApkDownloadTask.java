/*
 * Downloads the file at the ApkDownloader's url into the application's directory, showing progress
 * in notification 7. The outcome goes back through the downloader's handler as message 2 after the
 * file is fully written. It goes back as -1 when external storage is not mounted or when the URL
 * or I/O fails. The builder, manager and downloader are shared with the code that created the
 * task.
 */
package com.lanlalor.birdrv.net;

import android.app.NotificationManager;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.lanlalor.birdrv.BirdRvApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

class ApkDownloadTask
  implements Runnable
{
  final NotificationCompat.Builder builder;
  final NotificationManager notificationManager;
  final ApkDownloader updater;

  ApkDownloadTask(ApkDownloader downloader, NotificationCompat.Builder notificationBuilder, NotificationManager manager)
  {
    this.updater = downloader;
    this.builder = notificationBuilder;
    this.notificationManager = manager;
  }

  @Override
  public void run()
  {
    try
    {
      // Any state other than mounted skips the whole body and falls through to the -1 message at
      // the end.
      if (Environment.getExternalStorageState().equals("mounted"))
      {
        String dir = BirdRvApplication.getInstance().getBirdRvDir();
        this.updater.dir = dir;
        URLConnection urlConnection = new URL(this.updater.url).openConnection();
        HttpURLConnection connection = (HttpURLConnection)urlConnection;
        connection.connect();
        int contentLength = connection.getContentLength();
        InputStream inputStream = connection.getInputStream();
        File dirFile = new File(this.updater.dir);
        if (!dirFile.exists())
          dirFile.mkdir();
        // The millisecond timestamp gives each download a new name. The mkdir above creates only
        // the last directory level.
        File apkFile = new File(this.updater.dir, "bridrv_" + System.currentTimeMillis() + ".apk");
        if (apkFile.exists())
          apkFile.delete();
        FileOutputStream outputStream = new FileOutputStream(apkFile);
        // Counts bytes since the last notification. With contentLength 500000, 1% is 5000 bytes,
        // so with 1024-byte reads the fifth read (5120) triggers an update. When the length is
        // unknown (-1), the ratio is negative and no progress is shown.
        double sinceLastUpdate = 0.0D;
        byte[] buffer = new byte[1024];
        int downloaded = 0;
        while (true)
        {
          int read = inputStream.read(buffer);
          if (read <= 0)
            break;
          downloaded += read;
          sinceLastUpdate += read;
          // refresh the progress notification once more than 1% has arrived since the last refresh
          if ((sinceLastUpdate / (contentLength * 1.0D)) * 100.0D > 1.0D)
          {
            sinceLastUpdate = 0.0D;
            this.builder.setProgress(contentLength, downloaded, false);
            this.notificationManager.notify(7, this.builder.build());
          }
          outputStream.write(buffer, 0, read);
        }
        this.builder.setContentTitle("下载完成").setProgress(0, 0, false).setOngoing(false);
        this.notificationManager.notify(7, this.builder.build());
        this.notificationManager.cancel(7);
        this.updater.handler.sendEmptyMessage(2);
        outputStream.close();
        inputStream.close();
        // Returning here stops the failure message at the end from following the success message.
        return;
      }
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    this.updater.handler.sendEmptyMessage(-1);
  }
}
