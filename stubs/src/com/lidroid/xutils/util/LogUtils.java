// Stand-in for xUtils 2's LogUtils, written from this app's callers: info logging via
// android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void i(String msg) {
        Log.i("xUtils", msg);
    }
}
