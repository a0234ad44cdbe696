/*
 * Shrinks images for upload. compressImage returns files of at most 50 KB unchanged; larger ones
 * are decoded at reduced size and re-encoded as JPEG into tuode/zipfile on external storage. Each
 * copy is named by the MD5 of the source path, so a later call with the same path returns the
 * cached copy. If no copy gets written, the original path comes back.
 */
package com.brameria.tuode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtil {
	/**
	 * Reads only the image bounds first, then decodes with inSampleSize set to the integer ratio
	 * of the longer side to its limit: 4000x3000 with limits 480x800 gives 4000/480 = 8, while
	 * 3000x4000 gives 4000/800 = 5. Returns null if the file is missing or decoding throws.
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int needWidth,
			int needHeight) {
		Bitmap bitmap = null;
		try {
			File f=new File(filePath);
			if(f.exists()){
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, options);
				
				options.inJustDecodeBounds = false;
				
				int ratio = 1;
				int originalWitdh = options.outWidth;
				int originalHeight = options.outHeight;
	
				if (originalWitdh >= originalHeight && originalWitdh > needWidth) {
					ratio = originalWitdh / needWidth;
				} else if (originalHeight > originalWitdh
						&& originalHeight > needHeight) {
					ratio = originalHeight / needHeight;
				}
				options.inSampleSize = ratio > 0 ? ratio : 1;
	
				bitmap = BitmapFactory.decodeFile(filePath, options);
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

	public static String compressImage(String path) {
		File file = new File(path);
	    Log.e("aa", "file.length()="+(file.length()/1024));
	    // Integer division rounds down, so a 52223-byte file counts as 50 KB and is returned
	    // unchanged.
	    if((file.length()/1024)<=50){
	    	Log.e("aa", "图片小于50kb，不压缩");
	    	return path;
	    }else{
	    	Log.e("aa", "图片大于50kb，压缩");
	    }
		String temp=Environment.getExternalStorageDirectory().getPath();
		
		String dirPath=temp+"/tuode/zipfile";
		
		File f = new File(dirPath);
		if(!f.exists()){
			f.mkdirs();
		}
		
		// cached copy is named after the MD5 of the source path, keeping its extension
		String[] split=new File(path).getName().split("\\.");
		String filePath=dirPath+"/"+Md5Digest.md5Hex(path)+"."+split[split.length-1];
		if(new File(filePath).exists()){
			return filePath;
		}
		Bitmap restitution=decodeSampledBitmap(path, 480, 800);
		// A null bitmap makes saveBitmap throw and delete the target, so the check below falls
		// back to the original path.
		saveBitmap(restitution, filePath);
		if(!new File(filePath).exists()){
			return path;
		}
		return filePath;
	}
	
	
	public static void saveBitmap(Bitmap bitmap, String file_path) {
		try {
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			int quality=100;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			// lower the JPEG quality until the encoded image is at most 40 KB
			while ( (baos.toByteArray().length / 1024)>40 && quality>0) {
				quality=quality-5;
				baos.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			}
			
			File file = new File(file_path);
			if (!file.exists()) {
				file.createNewFile();
				
			}
			Log.e("aa", "file:" + file.length());
			FileOutputStream fos = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			new File(file_path).delete();
		}
	}

}
