/*
 * Holds one keyboard cell's icon and label views for PwdGridAdapter to reuse.
 */
package com.brameria.tuode.ui.pay;

import android.widget.ImageView;
import android.widget.TextView;

class PwdGridHolder {
	final PwdGridAdapter adapter;
	ImageView icon;
	TextView label;

	PwdGridHolder(PwdGridAdapter adapter) {
		this.adapter = adapter;
	}
}
