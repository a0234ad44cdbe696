/*
 * Holds the image, text and follow-icon views of one product list row, so a reused row can be
 * rebound without new findViewById lookups.
 */
package com.brameria.tuode.ui.adapter.product;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * adapter的viewHolder
 * 
 * 
 */
class ProductListHolder {
	final ProductListAdapter adapter;
	ProductListHolder(ProductListAdapter adapter){
		this.adapter = adapter;
	}

	ImageView image;
	TextView productName;
	TextView merName;
	TextView price;
	TextView freight;
	ImageView attentionIcon;
}
