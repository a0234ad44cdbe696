/*
 * Splits a millisecond duration into days, hours, minutes and seconds, either as padded text or as
 * an array. Also formats the current time with a pattern.
 */
package com.brameria.tuode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/**
	 * 根据毫秒数返回天数,小时数,分钟数,秒数,返回如"1天  01:01:01"的格式
	 */
	public static String formatDuration(long duration) {
		// Fractions of a second are dropped. For example, 90061000 ms is 90061 s, which is 1 day,
		// 1 h, 1 min and 1 s, giving "1天  01:01:01".
		long day = duration / 1000 / 86400;
		long hour = duration / 1000 % 86400 / 3600;
		long minute = duration / 1000 % 86400 % 3600 / 60;
		long second = duration / 1000 % 86400 % 3600 % 60;
		// Hours, minutes and seconds are padded to two digits; days are not.
		String hourStr = hour < 10 ? "0" + hour : hour + "";
		String minuteStr = minute < 10 ? "0" + minute : minute + "";
		String secondStr = second < 10 ? "0" + second : second + "";
		String date = day == 0 ? hourStr + ":" + minuteStr + ":" + secondStr : day + "天  " + hourStr + ":"
				+ minuteStr + ":" + secondStr;
		return date;
	}

	public static String formatNow(String format) {
		// Locale.CHINA fixes any locale-dependent names in the pattern; the default time zone
		// applies.
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
	}

	/**
	 * 根据毫秒数返回分割后的天数(如果没有则不返回),小时数,分钟数,秒数,格式为数组，eg：1天23小时0分40秒返回{1、23、0、40}
	 */
	public static long[] splitDuration(long duration) {
		// The array length depends on day: 3 elements under a day, 4 otherwise. For example,
		// 3661000 ms gives {1, 1, 1}.
		long day = duration / 1000 / 86400;
		long hour = duration / 1000 % 86400 / 3600;
		long minute = duration / 1000 % 86400 % 3600 / 60;
		long second = duration / 1000 % 86400 % 3600 % 60;
		if (day == 0)
			return new long[] { hour, minute, second };
		else
			return new long[] { day, hour, minute, second };
	}
}
