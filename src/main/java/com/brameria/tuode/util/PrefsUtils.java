package com.brameria.tuode.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brameria.tuode.application.App;

/**
 * Preferences工具类
 */
public class PrefsUtils {

	private static SharedPreferences prefs;

	private static synchronized SharedPreferences getPrefs() {
		if (prefs == null) {
			prefs = App.instance.getSharedPreferences("TuoDe", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	/**
	 * put string preferences
	 * 
	 * @param key
	 *            The name of the preference to modify
	 * @param value
	 *            The new value for the preference
	 */
	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * get string preferences, null if this preference does not exist
	 * 
	 * @param key
	 *            The name of the preference to retrieve.
	 */
	public static String getString(String key) {
		return getPrefs().getString(key, null);
	}

	/**
	 * put boolean preferences
	 * 
	 * @param key
	 *            The name of the preference to modify
	 * @param value
	 *            The new value for the preference
	 */
	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * get boolean preferences, false if this preference does not exist
	 * 
	 * @param key
	 *            The name of the preference to retrieve.
	 */
	public static boolean getBoolean(String key) {
		return getPrefs().getBoolean(key, false);
	}
	
	
	/**
	 * 将手机号中间四位用*号代替
	 */
	public static String maskPhone(String mobilephone) {
		String s1 = mobilephone.substring(0, mobilephone.length() - mobilephone.substring(3).length());
		String s2 = mobilephone.substring(7);
		return s1 + "****" + s2;
	}
	
}
