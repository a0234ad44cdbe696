/*
 * Looks up system bar sizes by name among the "android" package's dimension and bool resources,
 * giving 0 when a name is not found. Navigation bar sizes are 0 unless hasNavigationBar is true,
 * and StatusBarTint.navKeyProp can override the framework's flag. The orientation is read once at
 * construction, so a rotated activity needs a new instance.
 */
package com.brameria.tuode.util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * The sizes of the system bars that StatusBarTint covers, read from the framework's dimensions.
 */
public class SystemBarConfig {

	private final Resources res;
	private final boolean inPortrait;

	public SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
		res = activity.getResources();
		inPortrait = res.getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
	}

	private int dimen(String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 for an unknown name, so a missing dimension gives 0 instead of a
		// lookup exception.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	public boolean hasNavigationBar() {
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean shown = id > 0 && res.getBoolean(id);
		// "qemu.hw.mainkeys" overrides the framework: "1" means hardware keys, "0" a navigation bar
		if ("1".equals(StatusBarTint.navKeyProp)) {
			shown = false;
		} else if ("0".equals(StatusBarTint.navKeyProp)) {
			shown = true;
		}
		return shown;
	}

	public int getStatusBarHeight() {
		return dimen("status_bar_height");
	}

	public boolean isNavigationAtBottom() {
		// At the bottom in portrait, or on any screen whose smallest width is 600dp or more.
		// Otherwise, in landscape on a narrower screen, the bar is at the side and
		// getNavigationBarWidth is the size that applies.
		return inPortrait || res.getConfiguration().smallestScreenWidthDp >= 600;
	}

	public int getNavigationBarWidth() {
		return hasNavigationBar() ? dimen("navigation_bar_width") : 0;
	}

	public int getNavigationBarHeight() {
		return hasNavigationBar() ? dimen(inPortrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
	}
}
