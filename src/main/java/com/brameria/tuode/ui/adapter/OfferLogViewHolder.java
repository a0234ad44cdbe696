/*
 * Keeps the phone, price and time views of one bid row for OfferLogAdapter.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.TextView;

class OfferLogViewHolder {
	final OfferLogAdapter adapter;

	TextView mobile;
	TextView quotePrice;
	TextView quoteTime;

	OfferLogViewHolder(OfferLogAdapter adapter) {
		this.adapter = adapter;
	}
}
