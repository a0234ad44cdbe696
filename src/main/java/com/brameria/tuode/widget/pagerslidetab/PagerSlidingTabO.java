/*
 * A horizontal LinearLayout holding one equally weighted TextView per pager page. It registers
 * itself as the pager's page-change listener, recolours the tabs on each selection, and draws a
 * 6-pixel bar under the current tab in onDraw. A tap on a tab sets the pager's current item, which
 * comes back through onPageSelected. setViewPager needs the pager to have its adapter already,
 * since it reads the count and titles from it.
 */
package com.brameria.tuode.widget.pagerslidetab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab strip over a ViewPager: one tab per page title, the current one coloured and
 * underlined; a tap on a tab turns the pager to it.
 */
public class PagerSlidingTabO extends LinearLayout implements ViewPager.OnPageChangeListener {

	private static final int SELECTED_COLOR = Color.rgb(0xE5, 0x39, 0x35);
	private static final int NORMAL_COLOR = Color.DKGRAY;

	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;

	public PagerSlidingTabO(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// LinearLayout skips onDraw by default, and without this call the indicator bar would
		// never be drawn.
		setWillNotDraw(false);
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// Clearing the old tabs makes a repeated call rebuild the strip instead of appending to
		// it.
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, 24, 0, 24);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabO.this.pager.setCurrentItem(position);
				}
			});
			// A width of 0 with weight 1 shares the strip's width equally; three pages give each
			// tab a third.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// This replaces any page-change listener set on the pager earlier.
		pager.setOnPageChangeListener(this);
		// No page-change event comes for the starting page, so it is coloured here.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
		}
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getChildAt returns null for an index with no tab, and then no bar is drawn. The bar
		// spans the tab's left to right edge over the bottom 6 pixels.
		View tab = pager == null ? null : getChildAt(pager.getCurrentItem());
		if (tab != null) {
			canvas.drawRect(tab.getLeft(), getHeight() - 6, tab.getRight(), getHeight(), indicatorPaint);
		}
	}
}
