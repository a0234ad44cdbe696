/*
 * Saves the bitmap from an intent's "data" extra to a timestamp-named JPEG on external storage and
 * returns the path given back by ImageUtil.compressImage. It also displays images through xUtils
 * BitmapUtils. saveBitmapFromIntent returns null when storage is unmounted or the intent has no
 * extras.
 */
package com.brameria.tuode.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
	/**
	 * 压缩Intent传进来的相片并且返回压缩后的文件路径
	 */
	public static String saveBitmapFromIntent(Context context,
			Intent picdata) {
		String path = null;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context, "获取图片失败", Toast.LENGTH_SHORT).show();
			return path;
		}
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap bitmap = (Bitmap) bundle.get("data");
			// The name has one-second resolution, so two calls within the same second write the
			// same file.
			String filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
			path = "/sdcard/tuode/" + filename + ".jpg";
			File f = new File(path);
			// Creates the folder if needed, so the stream below can open the file.
			f.getParentFile().mkdirs();
			if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(path);
				// Quality 100 is the highest JPEG quality setting.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				// The stream is flushed and closed here even when compress throws.
				if (fos != null) {
					try {
						fos.flush();
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return ImageUtil.compressImage(path);
		}
		// Reached only when the intent has no extras; path is still null here.
		Toast.makeText(context, "压缩图片失败", Toast.LENGTH_SHORT).show();
		return path;
	}
	
	/**
	 * 显示图片
	 */
	public static void displayImage(Context context, String path, ImageView imageView){
		// Creates a new BitmapUtils on each call.
		BitmapUtils bitmapUtils = new BitmapUtils(context);
		bitmapUtils.display(imageView, path);
	}
}
