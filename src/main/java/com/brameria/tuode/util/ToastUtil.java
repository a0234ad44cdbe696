/*
 * Shows short or long toasts with App.instance as the context, so no Activity reference is needed.
 */
package com.brameria.tuode.util;

import android.widget.Toast;

import com.brameria.tuode.application.App;

public class ToastUtil {
	public static void showShort(String content) {
		Toast.makeText(App.instance, content, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(String content) {
		Toast.makeText(App.instance, content, Toast.LENGTH_LONG).show();
	}
}
