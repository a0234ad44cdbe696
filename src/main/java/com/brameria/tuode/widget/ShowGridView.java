/*
 * A GridView that measures its height in AT_MOST mode with a very large limit, so it takes the
 * full height of all its rows.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ShowGridView extends GridView {

	public ShowGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 重新计算expandSpec
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// Integer.MAX_VALUE >> 2 fits the 30 bits a MeasureSpec keeps for size; the top two bits
		// hold the mode.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
