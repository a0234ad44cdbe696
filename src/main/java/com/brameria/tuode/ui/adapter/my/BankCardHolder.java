/*
 * Caches the two TextViews of one bank card row so a recycled row skips findViewById.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.TextView;

class BankCardHolder {
	final BankCardAdapter adapter;

	BankCardHolder(BankCardAdapter adapter) {
		this.adapter = adapter;
	}
	TextView bankNameView;
	TextView cardNumView;
}
