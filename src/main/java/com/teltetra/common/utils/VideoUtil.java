package com.teltetra.common.utils;

import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class VideoUtil {

    /**
     * 视频转字符串
     *
     * @param path
     * @return Base64字符串，失败返回null
     */
    @SuppressWarnings("resource")
    public String videoToString(String path) {
        try {
            File file = new File(path);
            BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The buffer is sized by available(), with at least one byte. The loop reads until -1,
            // so the whole file is copied into memory.
            byte[] temp = new byte[Math.max(inputStream.available(), 1)];
            int len = 0;
            while ((len = inputStream.read(temp)) != -1) {
                bytes.write(temp, 0, len);
            }
            // Base64.DEFAULT inserts line breaks in the output.
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("VideoUtil", "读取视频出现异常", e);
            // Any failure is logged and returns null.
            return null;
        }
    }
}
