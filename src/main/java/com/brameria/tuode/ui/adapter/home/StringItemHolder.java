/*
 * Keeps the label view of one string row together with its StringListAdapter.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.TextView;

class StringItemHolder {
	final StringListAdapter adapter;

	StringItemHolder(StringListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView text;
}
