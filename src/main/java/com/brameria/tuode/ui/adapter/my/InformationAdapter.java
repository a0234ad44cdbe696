/*
 * Feeds a ViewPager with the bond screen's tabs. The page count and titles come from the my_bond
 * string array, and each page's Fragment comes from OrderTabFactory by position. The factory must
 * therefore serve every index below that array's length.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.my.fragment.OrderTabFactory;

public class InformationAdapter extends FragmentPagerAdapter {
	private String[] titles;

	public InformationAdapter(FragmentManager fm, Context context) {
		super(fm);
		titles = context.getResources().getStringArray(R.array.my_bond);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return OrderTabFactory.getFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
