/*
 * Temp image directory under external storage, built once at class load, ending in a slash.
 */
package com.brameria.tuode.storage;

import android.os.Environment;

/**
 * data storage path
 * 
 */
public class StoragePaths {

    static public String imageTempPath = Environment.getExternalStorageDirectory().getPath() + "/tuode/imageTemp/";
}
