/*
 * Pages through a fixed list of views that are built beforehand. The view at a position is added
 * to the container when the pager asks for it and removed when that page is destroyed. The list
 * passed in is kept by reference, not copied.
 */
package com.brameria.tuode.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CommodityPagerAdapter extends PagerAdapter {
	private List<View> views = new ArrayList<View>();

	public CommodityPagerAdapter() {
	}

	public CommodityPagerAdapter(List<View> views) {
		// A null list leaves the empty default in place, which gives zero pages.
		if (views != null) {
			this.views = views;
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

}
