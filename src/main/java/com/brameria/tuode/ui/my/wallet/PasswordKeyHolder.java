/*
 * Holds one keypad cell's icon and label views so PasswordKeyAdapter can reuse them through the
 * view tag.
 */
package com.brameria.tuode.ui.my.wallet;

import android.widget.ImageView;
import android.widget.TextView;

class PasswordKeyHolder {

	ImageView icon;

	TextView label;

	final PasswordKeyAdapter adapter;

	PasswordKeyHolder(PasswordKeyAdapter adapter) {
		this.adapter = adapter;
	}
}
