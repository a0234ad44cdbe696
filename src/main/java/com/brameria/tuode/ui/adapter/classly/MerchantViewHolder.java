/*
 * Caches the image and name label of one merchant grid cell, for reuse by MerchantListAdapter when
 * the cell is recycled.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.widget.ImageView;
import android.widget.TextView;

class MerchantViewHolder
{
	final MerchantListAdapter adapter;

	MerchantViewHolder(MerchantListAdapter merchantListAdapter)
	{
		adapter = merchantListAdapter;
	}

	ImageView imageView;
	TextView nameView;
}
