/*
 * Keeps one transfer row's image, name, market price, saving, deal price and countdown view
 * together with the TransferProductAdapter that built it.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.widget.HomeTimeTextView;

class TransferProductHolder {
	final TransferProductAdapter adapter;

	TransferProductHolder(TransferProductAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageView image;
	TextView originalPriceText;
	TextView nameText;

	HomeTimeTextView countdownView;
	TextView savingText;
	TextView dealPriceText;

}
