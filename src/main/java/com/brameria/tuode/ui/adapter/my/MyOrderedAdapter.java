package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.my.fragment.StayOrderTabFactory;

/**
 * Tab pages. The count and titles come from the my_order string array, and StayOrderTabFactory
 * must give a fragment for every index below its length.
 */
public class MyOrderedAdapter extends FragmentPagerAdapter {
	private String[] titles;

	public MyOrderedAdapter(FragmentManager fm, Context context) {
		super(fm);
		titles = context.getResources().getStringArray(R.array.my_order);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return StayOrderTabFactory.getFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
