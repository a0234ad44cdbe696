/*
 * Keeps one product grid cell's image, rank badge, name, sales and price views together with the
 * ProductGridAdapter that built it.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

class ProductGridHolder {
	final ProductGridAdapter adapter;

	ProductGridHolder(ProductGridAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageView productImage;
	TextView rankText;
	TextView nameText;
	TextView monthSalesText;
	TextView totalSalesText;
	TextView priceText;

}
