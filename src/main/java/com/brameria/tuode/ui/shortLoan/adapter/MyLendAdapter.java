/*
 * Works the same way as MyBorrowAdapter: the pager's count is a hundred times the number of views,
 * and each position picks its view by position modulo size. Pages are added at index 0 and removed
 * through the same mapping. saveState returns null, so nothing survives recreation.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyLendAdapter extends PagerAdapter {
	private List<View> views = null;

	public MyLendAdapter(List<View> views) {
		this.views = views;
	}

	/**
	 * 该函数用来判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是
	 * 由pagerAdapter创建的。 在这里此时是返回的view
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// An empty list gives a count of 0, so the pager never calls instantiateItem and the
		// modulo by zero is never reached.
		return views.size() * 100; // 增加翻页次数
	}

	/**
	 * 从容器中删除指定位置的view对象
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position % views.size())); // remove

	}

	@Override
	public void finishUpdate(View container) {
	}

	/**
	 * 添加对象到容器中
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position % views.size()), 0);
		return views.get(position % views.size());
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
