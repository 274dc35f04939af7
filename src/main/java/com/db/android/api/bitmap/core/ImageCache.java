/*
 * Two-level bitmap cache keyed by URL. Lookups are meant to try getFromMemory first and then
 * getFromDisk, which promotes a disk hit into memory. put writes to both levels, remove clears
 * both, and clearMemory empties only the in-memory level. Disk files sit in dir and are named by
 * the MD5 of the URL, so dir must already exist for writes to succeed.
 */
package com.db.android.api.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.db.android.api.utils.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存：内存，其次磁盘（文件名为url的md5）
 */
public class ImageCache {
	/**
	 * sizeOf is not overridden, so 32 counts entries rather than bytes; the least recently used
	 * bitmap is evicted once a 33rd is added.
	 */
	private LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(32);
	private String dir;

	public ImageCache(String dir) {
		this.dir = dir;
	}

	public Bitmap getFromMemory(String url) {
		return memory.get(url);
	}

	public Bitmap getFromDisk(String url) {
		File file = getFile(url);
		if (!file.exists())
			return null;
		// A file that exists but cannot be decoded yields null and is not cached in memory.
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null)
			memory.put(url, bitmap);
		return bitmap;
	}

	public void put(String url, Bitmap bitmap) {
		memory.put(url, bitmap);
		try {
			FileOutputStream out = new FileOutputStream(getFile(url));
			try {
				// PNG is lossless, so the quality argument of 100 is ignored.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Removes a partly written file so a later getFromDisk cannot decode a truncated
			// image. The memory entry stays.
			getFile(url).delete();
		}
	}

	public void remove(String url) {
		memory.remove(url);
		getFile(url).delete();
	}

	public void clearMemory() {
		memory.evictAll();
	}

	private File getFile(String url) {
		return new File(dir, Md5Util.md5(url));
	}
}
