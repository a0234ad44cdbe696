package com.brameria.tuode.ui.my.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * 标签页布局工厂类,按位置缓存 Fragment
 */
public class StayOrderTabFactory {
	private static HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

	/**
	 * Returns the same instance per position from a static map, or a new one while the cached one
	 * is still shown by another order screen. Positions outside 0 to 2 cache and return null.
	 */
	public static Fragment getFragment(int position) {

		Fragment fragment = fragmentCache.get(position);
		if (fragment == null || fragment.isAdded()) {
			// Fragment实例

			switch (position) {
			case 0:
				fragment = new StayPayFragment();
				break;
			case 1:
				fragment = new StayEvaluateFragment();
				break;
			case 2:
				fragment = new SCompleteFragment();
				break;
			default:
				break;
			}
			fragmentCache.put(position, fragment);
		}

		return fragment;
	}
}
