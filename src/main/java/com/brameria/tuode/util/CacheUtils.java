/*
 * Measures and deletes the app's storage: internal and external cache, databases, shared_prefs and
 * files directories, plus caller-given directories. getDirSize sums file lengths recursively, and
 * formatSize turns a byte total into a two-decimal B/K/M/G/T string; getTotalCacheSize combines
 * the two. The clear methods delete through deleteRecursively, which removes whole trees. The
 * exception is clearDirectory, which deletes only direct children.
 */
package com.brameria.tuode.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存大小统计与清理工具类
 */
public class CacheUtils {
	/**
	 * 取得文件夹大小
	 */
	public static long getDirSize(File dir) {
		long dirSize = 0;
		// A null dir or unreadable listing throws inside the try, and the method returns the total
		// gathered so far (0 for a null dir).
		try {
			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					dirSize += getDirSize(files[i]);
				} else {
					dirSize += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dirSize;
	}

	/**
	 * 格式化单位
	 * 
	 * @param size
	 *            单位为字节
	 */
	public static String formatSize(double size) {
		double kiloByte = size / 1024;

		// Below 1024 bytes the raw double is shown, so 500 gives "500.0B".
		if (kiloByte < 1) {
			return size + "B";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Building the BigDecimal from Double.toString keeps the printed decimal before
			// rounding half up. For example, 1536 bytes gives 1.5 and then "1.50K".
			java.math.BigDecimal bd = new java.math.BigDecimal(Double.toString(kiloByte));
			return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			java.math.BigDecimal bd = new java.math.BigDecimal(Double.toString(megaByte));
			return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			java.math.BigDecimal bd = new java.math.BigDecimal(Double.toString(gigaByte));
			return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
		}
		java.math.BigDecimal bd = new java.math.BigDecimal(teraBytes);
		return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
	}

	/**
	 * 删除/data/data/<package_name>/cache下的内容
	 */
	public static void clearInternalCache(Context context) {
		File file = context.getCacheDir();
		deleteRecursively(file);
	}

	/**
	 * 清除应用程序数据，以及用户自定义缓存目录的数据.
	 * 
	 * @param filepath
	 *            用户自定义缓存目录
	 */
	public static void clearAllCache(Context context, String... filepath) {
		// Clears the internal cache, external cache, databases, shared prefs and files, in that
		// order, then each extra path. A null varargs array is skipped.
		clearInternalCache(context);
		clearExternalCache(context);
		clearDatabases(context);
		clearSharedPrefs(context);
		clearFilesDir(context);
		if (filepath != null) {
			for (String file : filepath) {
				clearDirectory(file);
			}
		}
	}

	/**
	 * 清空传入目录的文件
	 */
	public static void clearDirectory(String filepath) {
		File file = new File(filepath);
		deleteFiles(file);
	}

	/**
	 * 删除/data/data/<package_name>/databases下的内容
	 */
	public static void clearDatabases(Context context) {
		// The path is built from the fixed /data/data/<package> layout rather than a Context
		// directory getter.
		File file = new File("/data/data/" + context.getPackageName() + "/databases");
		deleteRecursively(file);
	}

	/**
	 * 递归删除文件夹或文件
	 */
	public static void deleteRecursively(File fileOrDirectory) {
		try {
			// Children are removed first so the directory can be deleted once empty.
			if (fileOrDirectory.isDirectory()) {
				File[] files = fileOrDirectory.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
			if (!fileOrDirectory.isDirectory()) {
				fileOrDirectory.delete();
			} else if (fileOrDirectory.listFiles().length == 0) {
				fileOrDirectory.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除/data/data/<package_name>/shared_prefs下的内容
	 */
	public static void clearSharedPrefs(Context context) {
		File file = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
		deleteRecursively(file);
	}

	private static void deleteFiles(File file) {
		// Does nothing for null, missing or non-directory paths. Only direct children are deleted;
		// File.delete fails on non-empty subdirectories, so those remain.
		if (file != null && file.exists() && file.isDirectory()) {
			for (File item : file.listFiles()) {
				item.delete();
			}
		}
	}

	/**
	 * 删除/data/data/<package_name>/files下的内容
	 */
	public static void clearFilesDir(Context context) {
		File file = context.getFilesDir();
		deleteRecursively(file);
	}

	/**
	 * 删除/sdcard/Android/data/<package_name>/cache下的内容
	 */
	public static void clearExternalCache(Context context) {
		// The external cache is touched only while storage is mounted.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File file = context.getExternalCacheDir();
			deleteRecursively(file);
		}
	}

	/**
	 * 获取应用程序数据缓存总大小.
	 */
	public static String getTotalCacheSize(Context context) {
		long cacheSize = getDirSize(context.getCacheDir());
		// getExternalCacheDir can return null; getDirSize then adds 0 because the exception is
		// caught inside it.
		cacheSize += getDirSize(context.getExternalCacheDir());
		String dataBase = "/data/data/" + context.getPackageName() + "/databases";
		cacheSize += getDirSize(new File(dataBase));
		String dataSharedPrefs = "/data/data/" + context.getPackageName() + "/shared_prefs";
		cacheSize += getDirSize(new File(dataSharedPrefs));
		cacheSize += getDirSize(context.getFilesDir());
		// For example, a total of 3145728 bytes is 3072 K, which is 3 M, and formats as "3.00M".
		return formatSize(cacheSize);
	}

}
