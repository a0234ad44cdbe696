/*
 * Caches one keypad cell's icon and label views so CashVerifyAdapter can rebind recycled cells
 * without lookups.
 */
package com.brameria.tuode.ui.my.wallet;

import android.widget.ImageView;
import android.widget.TextView;

class CashVerifyViewHolder {

	final CashVerifyAdapter adapter;

	CashVerifyViewHolder(CashVerifyAdapter cashVerifyAdapter) {
		this.adapter = cashVerifyAdapter;
	}

	ImageView iconView;
	TextView labelView;
}
