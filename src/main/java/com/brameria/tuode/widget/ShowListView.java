/*
 * A ListView that measures its height in AT_MOST mode with a very large limit, so it takes the
 * full height of all its items.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ShowListView extends ListView {

	public ShowListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 重写该方法用来实现ListView的全部显示
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 fits the 30 bits a MeasureSpec keeps for size; the top two bits
		// hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
