package com.brameria.tuode.ui.my.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

public class StockTabFactory {

	/**
	 * Public, so other classes can read or clear the cached instances.
	 */
	public static HashMap<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

	/**
	 * Positions 0 to 3 map to four tabs. Any other position caches and returns null. A new one
	 * replaces the cached one while that is still shown by another stock screen.
	 */
	public static Fragment getFragment(int position) {

		Fragment fragment = fragmentCache.get(position);
		if (fragment == null || fragment.isAdded()) {
			// Fragment实例

			switch (position) {
			case 0:
				fragment = new StockFragment();
				break;
			case 1:
				fragment = new DistributionFragment();
				break;
			case 2:
				fragment = new TransferFragment();
				break;
			case 3:
				fragment = new AuctionFragment();
				break;

			default:
				break;
			}
			fragmentCache.put(position, fragment);
		}

		return fragment;
	}
}
