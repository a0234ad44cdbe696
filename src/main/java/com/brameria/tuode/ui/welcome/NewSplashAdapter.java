/*
 * Shows a fixed list of views in a ViewPager, one per position. Position n adds pages.get(n) to
 * the container when instantiated and removes the same view when destroyed.
 */
package com.brameria.tuode.ui.welcome;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NewSplashAdapter extends PagerAdapter {
	private List<View> pages;
	
	public NewSplashAdapter(List<View> pages){
		this.pages = pages;
	}
	/**
	 * 该函数用来判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是由pagerAdapter创建的。
	 * 在这里此时是返回的view
	 * */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key and the view are compared by
		// identity.
		return view == object;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * 从容器中删除指定位置的view对象
	 * */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	/**
	 * 添加对象到容器中
	 * */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}
}
