/*
 * Keeps one product-type row's image, name, price and detail button together with the
 * ProductTypeAdapter that built it.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

class ProductTypeHolder {
	final ProductTypeAdapter adapter;

	ProductTypeHolder(ProductTypeAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	ImageView image;
	TextView nameText;
	TextView priceText;
	ImageView detailButton;
}
