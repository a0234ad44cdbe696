/*
 * Feeds a ViewPager from a fixed list of views and repeats them, so the user can page many times
 * in one direction. Each pager position maps to a view by taking the position modulo the list
 * size. No page state is saved or restored.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyBorrowAdapter extends PagerAdapter {
	private List<View> views = null;

	public MyBorrowAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % views.size()));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// With 3 views the pager has 300 positions, and position 7 maps to 7 % 3 = 1, the second
		// view.
		return views.size() * 100;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position % views.size()), 0);
		return views.get(position % views.size());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
