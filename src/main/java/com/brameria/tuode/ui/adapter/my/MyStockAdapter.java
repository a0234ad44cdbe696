package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.my.fragment.StockTabFactory;

/**
 * Pages come from StockTabFactory by position. The page count and the titles both follow the
 * titles array.
 */
public class MyStockAdapter extends FragmentPagerAdapter {


	private String[] titles;

	public MyStockAdapter(FragmentManager fm, Context context) {
		super(fm);
		titles = context.getResources().getStringArray(R.array.my_stock);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return StockTabFactory.getFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
