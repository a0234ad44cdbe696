/*
 * Converts dp to pixels using the app's display density, adding 0.5 so truncation rounds. For
 * example, 280 dp at density 2.0 gives 560.
 */
package com.brameria.tuode.util;

import com.brameria.tuode.application.App;

/**
 * 屏幕显示相关辅助类
 */
public class DisplayUtils {

	public static int dpToPx(float dp) {
		return (int) (dp * App.instance.getResources().getDisplayMetrics().density + 0.5f);
	}
	
}
