/*
 * Keeps the icon and name views of one grid cell so IconAdapter finds them once.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.TextView;

import com.brameria.tuode.widget.CircleImageView;

class IconViewHolder {
	final IconAdapter adapter;

	CircleImageView icon;
	TextView name;

	IconViewHolder(IconAdapter adapter) {
		this.adapter = adapter;
	}
}
