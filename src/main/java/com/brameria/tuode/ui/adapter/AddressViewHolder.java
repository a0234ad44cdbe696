package com.brameria.tuode.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a province row's name and checkmark, stored as its tag.
 */
class AddressViewHolder {
	final AddressAdapter adapter;

	TextView province;
	ImageView checkmark;

	AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
