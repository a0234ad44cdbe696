/*
 * Caches the image, text and follow-icon views of one product card, so getView can rebind a
 * recycled card without looking them up again.
 */
package com.brameria.tuode.ui.adapter.product;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * adapter的viewHolder
 * 
 * 
 */
class ProductCardHolder {
	final ProductCardAdapter adapter;
	ProductCardHolder(ProductCardAdapter adapter){
		this.adapter = adapter;
	}

	ImageView image;
	TextView productName;
	TextView merName;
	TextView price;
	TextView freight;
	ImageView attentionIcon;
}
