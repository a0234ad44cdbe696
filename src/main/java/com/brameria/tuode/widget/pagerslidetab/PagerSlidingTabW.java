package com.brameria.tuode.widget.pagerslidetab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The messages screen's tab strip: the same strip as PagerSlidingTabO.
 */
public class PagerSlidingTabW extends PagerSlidingTabO {

	public PagerSlidingTabW(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
