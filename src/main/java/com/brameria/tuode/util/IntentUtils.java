/*
 * Starts activities by class, optionally attaching a Bundle as extras.
 */
package com.brameria.tuode.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 意图相关辅助类
 */
public class IntentUtils {

	/**
	 * 启动目标Activity
	 */
	public static void startActivity(Activity activity, @SuppressWarnings("rawtypes") Class targetActivity) {
		// Uses the activity as the context, so no new-task flag is needed.
		activity.startActivity(new Intent(activity, targetActivity));
	}

	public static void startActivityWithBundle(Activity activity, @SuppressWarnings("rawtypes") Class targetActivity,
			Bundle bundle) {
		Intent intent = new Intent(activity, targetActivity);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
