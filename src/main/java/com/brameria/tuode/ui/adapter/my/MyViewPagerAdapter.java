package com.brameria.tuode.ui.adapter.my;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over prebuilt views. Each page's view is itself the key object, which is why
 * isViewFromObject compares by identity.
 */
public class MyViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public MyViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// A view with a parent cannot be added again, so it is removed here before the pager can
		// add it back later.
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
