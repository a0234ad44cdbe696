/*
 * Writes an info message to Logcat under the tag "tuode" once App.initialized is true, and drops
 * it before then.
 */
package com.brameria.tuode.util;

import android.util.Log;

import com.brameria.tuode.application.App;

public class LogUtils {
	/**
	 * 打印INFO信息
	 */
	public static void logInfo(String string) {
		if (App.initialized) {
			Log.i("tuode", string);
		}
	}
}
