/*
 * A ScrollView subclass that adds nothing beyond its XML constructor.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ShowScrollView extends ScrollView {
	
	public ShowScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
