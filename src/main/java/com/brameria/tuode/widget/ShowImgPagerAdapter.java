/*
 * Supplies endless image pages from the owning pager's array of file names, one ImageView per
 * page, each loaded from a file URL. Each page gets a click listener that does nothing.
 */
package com.brameria.tuode.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brameria.tuode.util.ImageLoader;

class ShowImgPagerAdapter extends PagerAdapter {
	final ShowImgViewPage pager;

	ShowImgPagerAdapter(ShowImgViewPage pager) {
		this.pager = pager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * An empty array reports zero pages, so instantiateItem, which divides by the array length, is
	 * not asked for a page.
	 */
	@Override
	public int getCount() {
		// effectively endless paging; positions wrap around the data
		return pager.data.length == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A negative remainder gets the length added back, e.g. position -2 with 5 names gives
		// index 3.
		int index = (position % pager.data.length < 0) ? (position % pager.data.length + pager.data.length) : position % pager.data.length;
		ImageView view = new ImageView(pager.activity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		String path = "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + pager.data[index];
		ImageLoader.loadImage(path, view);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// The view is the page key; destroyItem removes it and isViewFromObject matches it by
		// identity.
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
