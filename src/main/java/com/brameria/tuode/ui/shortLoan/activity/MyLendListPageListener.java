/*
 * Keeps the dots of MyLendListActivity in step with its banner pager, lighting the dot of the
 * selected page and resetting the others.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.support.v4.view.ViewPager;

import com.brameria.tuode.R;

class MyLendListPageListener implements ViewPager.OnPageChangeListener {
	final MyLendListActivity activity;

	MyLendListPageListener(final MyLendListActivity activity) {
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
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[i].setBackgroundResource(R.drawable.dot_no);
			// The pager starts at item 500 with ten images, so page 503 lights dot 3 after the
			// modulo.
			if (position % activity.bannerImageIds.length == i) {
				activity.dots[i].setBackgroundResource(R.drawable.dot_normal);
			}
		}
	}
}
