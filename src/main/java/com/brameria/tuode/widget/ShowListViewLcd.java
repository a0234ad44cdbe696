/*
 * A ListView that ignores touches and measures to the full height of all its items.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ShowListViewLcd extends ListView {
	
	public ShowListViewLcd(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves every touch unconsumed, so the list neither scrolls nor handles
		// taps itself.
		return false;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 重写该方法用来实现ListView的全部显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The large AT_MOST limit lets the list report the height of all its items.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
