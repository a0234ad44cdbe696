package com.brameria.tuode.ui.my.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 * 标签页布局工厂类,按位置缓存 Fragment
 */
public class OrderTabFactory {
	private static HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

	/**
	 * Returns one shared instance per position from a static map, or a new one while the cached
	 * one is still shown by another messages screen. Positions other than 0 and 1 cache and
	 * return null.
	 */
	public static Fragment getFragment(int position) {

		Fragment fragment = fragmentCache.get(position);
		if (fragment == null || fragment.isAdded()) {
			// Fragment实例

			switch (position) {
			case 0:
				fragment = new OrderFragment();
				break;
			case 1:
				fragment = new LoanFragment();
				break;
			default:
				break;
			}
			fragmentCache.put(position, fragment);
		}

		return fragment;
	}
}
