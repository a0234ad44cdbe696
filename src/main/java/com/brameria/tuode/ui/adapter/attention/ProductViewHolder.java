/*
 * Caches the image, name, price, follow-icon and delivery views of one product row, looked up once
 * at inflation.
 */
package com.brameria.tuode.ui.adapter.attention;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
	ImageView imageView;
	TextView nameView;
	TextView priceView;
	ImageView attentionView;
	TextView deliveryView;
	final ProductAdapter adapter;

	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
