/*
 * Holds one keypad cell's icon and label views for SetNewKeyAdapter, stored as the cell's tag.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet;

import android.widget.ImageView;
import android.widget.TextView;

class SetNewKeyHolder {

	ImageView icon;

	TextView label;

	final SetNewKeyAdapter adapter;

	SetNewKeyHolder(SetNewKeyAdapter adapter) {
		this.adapter = adapter;
	}
}
