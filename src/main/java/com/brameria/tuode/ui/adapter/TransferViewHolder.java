/*
 * Caches the views of one inflated transfer row so TransferAdapter.getView can rebind it from the
 * row's tag.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TransferViewHolder
{

	final TransferAdapter adapter;
	ImageView imageView;
	TextView warehouseView;
	TextView nameView;
	TextView packageView;
	TextView marketPriceView;
	TextView savingView;
	TextView transferPriceView;
	TextView unusedView;

	TransferViewHolder(TransferAdapter adapter)
	{
		this.adapter = adapter;
	}

}
