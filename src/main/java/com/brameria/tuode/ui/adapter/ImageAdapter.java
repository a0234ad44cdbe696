/*
 * Turns a list of ImageViews into an endless pager strip: it reports Integer.MAX_VALUE pages and
 * maps each position onto the list by modulus.
 */
package com.brameria.tuode.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class ImageAdapter extends PagerAdapter {

	private List<ImageView> images;//数据

	public ImageAdapter(List<ImageView> images) {
		this.images = images;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, position 7 with 3 images picks index 1. An empty list makes the modulus
		// throw ArithmeticException.
		int current = position % images.size();
		if (current < 0) {
			current = images.size() + current;
		}
		ImageView iv = images.get(current);

		// Each ImageView serves many positions, so it is detached from any current parent before
		// addView, which rejects a child that already has one.
		ViewParent vp = iv.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(iv);
		}

		container.addView(iv);

		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

}
