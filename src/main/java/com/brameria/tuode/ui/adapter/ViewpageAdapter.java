/*
 * Turns a list of ImageViews into an endless pager strip. getCount reports Integer.MAX_VALUE,
 * instantiateItem maps each position onto the list by modulus, and destroyItem removes the page
 * from the container again. Pager state is not kept, because saveState returns null and
 * restoreState does nothing.
 */
package com.brameria.tuode.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 自定义viewpager的adapter
 */
public class ViewpageAdapter extends PagerAdapter {

	private List<ImageView> images;

	public ViewpageAdapter(List<ImageView> images) {
		this.images = images;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, position 10 with 4 images picks index 2. An empty list throws
		// ArithmeticException.
		ImageView pierView = images.get(position % images.size());
		container.addView(pierView, 0);
		return images.get(position % images.size());
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page leaves the container, so the same image can be added again when the strip wraps.
		container.removeView((View) object);
	}

	@Override
	public void startUpdate(View container) {

	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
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
	public int getCount() {
		return Integer.MAX_VALUE;
	}

}
