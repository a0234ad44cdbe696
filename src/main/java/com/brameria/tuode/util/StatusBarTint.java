/*
 * Adds tint views behind translucent system bars. On API 19 and above, the constructor treats a
 * bar as translucent if either the theme attribute or the window flag says so. It drops navigation
 * translucency when SystemBarConfig reports no navigation bar, and adds a hidden, default-colored
 * view to the decor view for each translucent bar. setTintVisible and setTintResource act on the
 * status bar view only, and do nothing when the status bar is not translucent.
 */
package com.brameria.tuode.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarTint {
	private SystemBarConfig config;
	private boolean translucentStatus;
	private boolean tintVisible;

	private View statusBarView;

	private boolean translucentNavigation;
	private View navBarView;


	@TargetApi(Build.VERSION_CODES.KITKAT)
	public StatusBarTint(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		// Below API 19 both flags stay false, so no views are added and the setters do nothing.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			TypedArray a = activity.obtainStyledAttributes(new int[] {
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation
			});
			try {
				translucentStatus = a.getBoolean(0, false);
				translucentNavigation = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}
			WindowManager.LayoutParams localLayoutParams = win.getAttributes();
			// Window flags can only turn a flag on, never back off.
			if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS & localLayoutParams.flags) != 0) {
				translucentStatus = true;
			}
			if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION & localLayoutParams.flags) != 0) {
				translucentNavigation = true;
			}
		}

		config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
		// This runs before the views are added, so addStatusBarView sees the corrected flag and
		// reserves no right margin for a missing bar.
		if (!config.hasNavigationBar()) {
			translucentNavigation = false;
		}

		if (translucentStatus) {
			addStatusBarView(activity, decorViewGroup);
		}
		if (translucentNavigation) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		// -1 is MATCH_PARENT, so the view spans the full width at the height config reports for
		// the status bar.
		FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(-1, config.getStatusBarHeight());
		statusBarParams.gravity = Gravity.TOP;
		// When the navigation bar is on the right side, the margin keeps the status tint from
		// overlapping it.
		if (translucentNavigation && !config.isNavigationAtBottom()) {
			statusBarParams.rightMargin = config.getNavigationBarWidth();
		}
		statusBarView.setLayoutParams(statusBarParams);
		statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
		// Starts hidden; setTintVisible(true) shows it.
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
		navBarView = new View(context);
		FrameLayout.LayoutParams navBarParams;
		if (config.isNavigationAtBottom()) {
			navBarParams = new FrameLayout.LayoutParams(-1, config.getNavigationBarHeight());
			navBarParams.gravity = Gravity.BOTTOM;
		} else {
			navBarParams = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), -1);
			navBarParams.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(navBarParams);
		navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}

	public void setTintResource(int resId) {
		// statusBarView exists only when translucentStatus is set, so the flag guards against a
		// null view.
		if (translucentStatus) {
			statusBarView.setBackgroundResource(resId);
		}
	}

	public void setTintVisible(boolean visible) {
		this.tintVisible = visible;
		if (translucentStatus) {
			statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	private static final int DEFAULT_TINT_COLOR = 0x99000000;

	// value of the hidden "qemu.hw.mainkeys" system property, read through reflection
	static String navKeyProp;

	static {
		// Below KITKAT, or if the lookup throws, navKeyProp stays null.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			try {
				@SuppressWarnings("rawtypes")
				Class SystemProperties = Class.forName("android.os.SystemProperties");
				@SuppressWarnings("unchecked")
				Method mthd = SystemProperties.getDeclaredMethod("get", String.class);
				mthd.setAccessible(true);
				navKeyProp = (String) mthd.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
				navKeyProp = null;
			}
		}
	}

}
