/*
 * Caches the views of one inflated product row so ProductAdapter.getView can rebind it from the
 * row's tag.
 */
package com.brameria.tuode.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder
{

	final ProductAdapter adapter;
	ImageView productImageView;
	TextView productNameView;
	TextView deliveryView;
	TextView merNameView;
	TextView priceView;
	ImageView attentionIcon;
	View dividerView;

	ProductViewHolder(ProductAdapter adapter)
	{
		this.adapter = adapter;
	}
}
