/*
 * Caches one bank card type row's name view so recycled rows can be rebound without findViewById.
 */
package com.brameria.tuode.ui.my.wallet;

import android.widget.TextView;

class BankCardTypeViewHolder {
	final BankCardTypeAdapter adapter;

	BankCardTypeViewHolder(BankCardTypeAdapter bankCardtypeAdapter) {
		this.adapter = bankCardtypeAdapter;
	}

	TextView nameView;
}
