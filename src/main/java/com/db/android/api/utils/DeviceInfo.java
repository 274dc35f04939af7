/*
 * Static helpers that read device facts: build strings, the first line of /proc/cpuinfo, storage
 * totals and the network type. The memory dump is run on a background thread and handed to a
 * ResultCallback instead of being returned. Storage figures come from StatFs block counts, either
 * summed as bytes or turned into GiB strings.
 */
package com.db.android.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.ali.fixHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map.Entry;

public final class DeviceInfo {
	public static String cachedInfo = "";
	private static final String CPU_MAX_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

	static {
		fixHelper.fixfunc(new int[]{2438, 1});
	}

	/**
	 * Divides the block size by 2^30 as a float before multiplying, which keeps the product from
	 * overflowing int; 262144 free blocks of 4096 bytes give 1.0. A null StatFs gives 0.
	 */
	private static float getAvailableGb(StatFs statFs) {
		if (statFs != null)
			return statFs.getAvailableBlocks()
					* (statFs.getBlockSize() / 1073741824.0F);
		return 0.0F;
	}

	/**
	 * Each call starts a new thread, and the output goes to the callback through CommandRunner,
	 * not back to the caller.
	 */
	private static void runCommandAsync(String command,
			ResultCallback callback, int commandType) {
		Thread thread = new Thread(new CommandRunner(command, commandType,
				callback));
		thread.start();
	}

	private static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	// 读取 /proc/cpuinfo 第一行冒号后的值
	public static String readCpuInfoValue() {
		FileReader in = null;
		BufferedReader br = null;
		String result = null;
		try {
			in = new FileReader(new File("/proc/cpuinfo"));
			br = new BufferedReader(in);
			result = br.readLine();
			// The limit of 2 keeps any further colons inside the value.
			result = result.split(":\\s+", 2)[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;

	}

	/**
	 * Returns at once, and the meminfo text reaches a new ResultCallback tagged TYPE_MEMINFO.
	 */
	public static void runMemInfoCommand() {
		ResultCallback callback = new ResultCallback();
		runCommandAsync("cat /proc/meminfo", callback, CommandType.TYPE_MEMINFO);
	}

	private static long getTotalInternalSize() {
		File dataDir = Environment.getDataDirectory();
		StatFs statFs = new StatFs(dataDir.getPath());
		long blockSize = statFs.getBlockSize();
		long blockCount = statFs.getBlockCount();
		// Both factors are long, so large volumes do not overflow.
		return blockCount * blockSize;
	}

	@SuppressWarnings("deprecation")
	private static long getTotalExternalSize() {
		long size = -1L;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File storageDir = Environment.getExternalStorageDirectory();
				StatFs statFs = new StatFs(storageDir.getPath());
				long blockSize = statFs.getBlockSize();
				long blockCount = statFs.getBlockCount();
				size = blockCount * blockSize;
			}
		} catch (Exception e) {
		}
		return size;
	}

	@SuppressWarnings("deprecation")
	private static boolean isExternalStorageReady() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Works like getAvailableGb with total blocks: 1048576 blocks of 4096 bytes give 4.0, and a
	 * null StatFs gives 0.
	 */
	private static float getTotalGb(StatFs statFs) {
		if (statFs != null)
			return statFs.getBlockCount()
					* (statFs.getBlockSize() / 1073741824.0F);
		return 0.0F;
	}

	/**
	 * Scales only up to MB, never GB; 1536 gives "1.50KB", and 5368709120 gives "5120.00MB".
	 */
	private static String formatSize(long size) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		if (size < 1024L)
			return decimalFormat.format(size) + "B";
		if (size < 1048576L)
			return decimalFormat.format(size / 1024.0D) + "KB";
		return decimalFormat.format(size / 1048576.0D) + "MB";
	}

	private static String getDevName() {
		return Build.MODEL;
	}

	/**
	 * Maps each volume path to its total size in GiB, formatted with two decimals in Locale.US so
	 * the decimal mark is always a dot.
	 */
	private static HashMap<String, String> getStorageVolumeSizes(
			Context context) {
		HashMap<String, String> sizes = new HashMap<String, String>();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StorageManager storageManager = (StorageManager) context
					.getSystemService(Context.STORAGE_SERVICE);
			try {
				// getVolumePaths is looked up by reflection; if that fails, the error is printed
				// and the map keeps any entries added so far.
				Method method = StorageManager.class
						.getMethod("getVolumePaths");
				method.setAccessible(true);
				String[] volumePaths = (String[]) method.invoke(storageManager);
				for (String path : volumePaths) {
					// A path StatFs cannot open gives a null StatFs, which getTotalGb reports as
					// "0.00".
					StatFs statFs = createStatFs(path);
					float gb = getTotalGb(statFs);
					sizes.put(path, String.format(Locale.US, "%.2f", gb));
				}
				String path = Environment.getDataDirectory()
						.getAbsolutePath();
				sizes.put(path,
						String.format(Locale.US, "%.2f", 
								getTotalGb(createStatFs(path))));
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			String path = Environment.getDataDirectory()
					.getAbsolutePath();
			sizes.put(path, String.format(Locale.US, "%.2f", getTotalGb(createStatFs(path))));
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				path = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				sizes.put(path, String.format(Locale.US, "%.2f", getTotalGb(createStatFs(path))));
			}
		}
		return sizes;
	}

	public static String getTotalStorageSize(Context context) {
		Iterator<Entry<String, String>> iterator = getStorageVolumeSizes(
				context).entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String path = entry.getKey().toLowerCase();
			String size = entry.getValue();
			if (path.indexOf("sdcard") >= 0) {
				Float.parseFloat(size);
				continue;
			}
			if (path.indexOf("data") >= 0)
				Float.parseFloat(size);

		}
		// The returned value is the internal total plus the external total in bytes, passed
		// through formatSize.
		long internalSize = getTotalInternalSize();
		long externalSize = getTotalExternalSize();
		return formatSize(externalSize + internalSize);
	}

	public static String getNetworkType(Context context) {
		// "0" means no active network or a failure, "1" means Wi-Fi and "2" means any other
		// connection type.
		String networkType = "0";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					networkType = "1";
				} else {
					networkType = "2";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return networkType;
	}

	/**
	 * Returns null instead of throwing for a path StatFs rejects, and the GiB helpers turn that
	 * null into 0.
	 */
	private static StatFs createStatFs(String path) {
		StatFs statFs = null;
		try {
			statFs = new StatFs(path);
		} catch (Exception e) {
		}
		return statFs;
	}
}
