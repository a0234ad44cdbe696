/*
 * Keeps one rank row's image, rank badge, name, sales and price views together with the
 * ProductRankAdapter that created it.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

class ProductRankHolder {
	final ProductRankAdapter adapter;

	ProductRankHolder(ProductRankAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageView image;
	TextView rankText;
	TextView nameText;
	TextView monthSalesText;
	TextView totalSalesText;
	TextView priceText;

}
