/*
 * Small static helpers for opening asset files and for creating directories and files at a given
 * path.
 */
package com.teltetra.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileUtils {

	/** 打开assets下的文件 */
	public static InputStream readAssetsToInputStream(Context context, String fileName)
			throws IOException {
		// The caller owns the returned stream and must close it.
		return context.getAssets().open(fileName);
	}

	/** 外部存储根目录，以"/"结尾 */
	public static String getSDPATH() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/** 创建目录（含上级目录），返回目录是否存在 */
	public static boolean createSDDir(String dirPath) {
		File dir = new File(dirPath);
		// Returns false when the path exists as a plain file, since it is not a directory and
		// mkdirs cannot create it.
		return dir.isDirectory() || dir.mkdirs();
	}

	/** 创建文件（含上级目录），返回文件是否存在 */
	public static boolean createSDFile(String filePath) throws IOException {
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			// The mkdirs result is ignored; if the parent still does not exist, createNewFile
			// throws IOException.
			parent.mkdirs();
		}
		// exists() is also true for a directory at that path, so that case returns true.
		return file.exists() || file.createNewFile();
	}
}
