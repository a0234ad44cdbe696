/*
 * Keeps the indicator dots of MyBorrowListActivity in step with its ViewPager by lighting the dot
 * of the selected page and resetting all others.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.support.v4.view.ViewPager;

import com.brameria.tuode.R;

class MyBorrowListPageListener implements ViewPager.OnPageChangeListener {
	final MyBorrowListActivity activity;

	MyBorrowListPageListener(final MyBorrowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < activity.indicators.length; i++) {
			activity.indicators[i].setBackgroundResource(R.drawable.dot_no);
			// The page number is wrapped by the image count, so if imageResIds had 10 entries,
			// page 503 would light dot 3.
			if (position % activity.imageResIds.length == i) {
				activity.indicators[i].setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}
}
