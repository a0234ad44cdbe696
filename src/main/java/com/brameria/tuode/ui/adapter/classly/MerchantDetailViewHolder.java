/*
 * Caches the clickable layout, image and name label of one merchant grid cell, so
 * MerchantDetailAdapter can rebind recycled cells without searching for child views again.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MerchantDetailViewHolder
{
	final MerchantDetailAdapter adapter;

	MerchantDetailViewHolder(MerchantDetailAdapter merchantDetailAdapter)
	{
		adapter = merchantDetailAdapter;
	}

	LinearLayout layout;
	ImageView imageView;
	TextView nameView;
}
