/*
 * Caches the background layout and name label of one category row, so ClassifyListAdapter can
 * rebind a recycled row without looking its children up again.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.widget.LinearLayout;
import android.widget.TextView;

class ClassifyViewHolder
{
	final ClassifyListAdapter adapter;

	ClassifyViewHolder(ClassifyListAdapter classifyListAdapter)
	{
		adapter = classifyListAdapter;
	}

	LinearLayout layout;
	TextView nameView;
}
