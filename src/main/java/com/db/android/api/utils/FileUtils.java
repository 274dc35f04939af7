/*
 * Creates directories and empties a directory's files.
 */
package com.db.android.api.utils;

import java.io.File;

public final class FileUtils {

	public static void createDir(String path) {
		new File(path).mkdirs();
	}

	// 删除文件夹内的文件
	public static void clearDir(String path) {
		// listFiles returns null for a missing path or a non-directory. Only direct children are
		// deleted, and a non-empty subdirectory survives because File.delete fails on it.
		File[] files = new File(path).listFiles();
		if (files == null)
			return;
		for (File file : files)
			file.delete();
	}
}
