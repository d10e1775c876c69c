/*
 * Two file helpers: one copies a stream into a file, creating parent folders first, and one
 * deletes a directory tree from the bottom up.
 */
package com.lanlalor.birdrv.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileSaver {

	/**
	 * 把流写入文件，必要时创建上级目录；流在写完后关闭
	 */
	public static void save(InputStream in, String path) throws IOException {
		File file = new File(path);
		if (file.getParentFile() != null && !file.getParentFile().exists())
			file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int read;
			// Stops at the first read that returns 0 or less; -1 marks the end of the stream.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	/**
	 * 删除目录及其下所有文件
	 */
	public static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				// Recursing first empties each subdirectory, since File.delete fails on a
				// non-empty directory. For a plain file, listFiles returns null and only the
				// delete runs.
				deleteDir(file);
			}
		}
		dir.delete();
	}
}
