/*
 * Holds the two views of a classify row so ClassifyAdapter looks them up only once.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClassifyViewHolder {
	final ClassifyAdapter adapter;

	TextView typeName;
	ImageView checkmark;

	ClassifyViewHolder(ClassifyAdapter adapter) {
		this.adapter = adapter;
	}
}
