/*
 * Caches the image and name label of one product grid cell, so ProductListAdapter can rebind
 * recycled cells.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder
{
	final ProductListAdapter adapter;

	ProductViewHolder(ProductListAdapter productListAdapter)
	{
		adapter = productListAdapter;
	}

	ImageView imageView;
	TextView nameView;
}
