/*
 * Static helpers for screen width, app version, money formatting and the device id. The version
 * and device-id helpers read from App.instance rather than a passed Context. The version helpers
 * return an empty string when the package lookup fails.
 */
package com.brameria.tuode.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.brameria.tuode.application.App;

import java.text.DecimalFormat;

/**
 * 设备相关辅助类
 */
public class DeviceUtils {
	
	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm from the activity's default display before reading widthPixels.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取当前应用的版本号
	 */
	public static String getVersionName() {
		String versionName = "";
		try {
			PackageManager packageManager = App.instance.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 格式化金额
	 */
	public static String formatMoney(String amount) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		// Double.valueOf throws on null or non-numeric text. For example, "12.5" gives "12.50" and
		// "3" gives "3.00".
		return decimalFormat.format(Double.valueOf(amount));
	}
	

	/**
	 * 获取当前应用的版本号的数字
	 */
	public static String getVersionCode() {
		String versionName = "";
		try {
			PackageManager packageManager = App.instance.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(App.instance.getPackageName(), 0);
			// Appending the int versionCode to "" yields its decimal string, so 12 gives "12".
			// AuthHelper sends this value as app_version.
			versionName += packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取设备的IMEI,用于用户认证
	 */
	public static String getImei() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId throws SecurityException without the phone-state permission and can return
		// null.
		String imei = mTelephonyMgr.getDeviceId();
		return imei;
	}
	
}
