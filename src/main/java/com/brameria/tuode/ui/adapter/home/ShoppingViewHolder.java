/*
 * Caches the nine child views of one shopping row, including the merchant layout that carries the
 * click listener. This lets ShoppingListAdapter rebind recycled rows without searching for the
 * views again.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShoppingViewHolder
{
	final ShoppingListAdapter adapter;

	ShoppingViewHolder(ShoppingListAdapter shoppingListAdapter)
	{
		adapter = shoppingListAdapter;
	}

	TextView merNameView;
	ImageView productImageView;
	TextView productNameView;
	ImageView merImageView;
	TextView priceView;
	TextView numView;
	TextView freightView;
	TextView packageView;
	LinearLayout layout;
}
