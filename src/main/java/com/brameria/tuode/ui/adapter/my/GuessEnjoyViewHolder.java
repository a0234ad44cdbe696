/*
 * Holds the child views of one guess-enjoy row, so getView can rebind a recycled view without
 * looking them up again.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

class GuessEnjoyViewHolder {
	ImageView productImage;
	TextView productNameView;
	TextView merchantNameView;
	TextView priceView;
	TextView attentionView;
	TextView deliveryFeeView;
	final GuessEnjoyAdapter adapter;
	
	GuessEnjoyViewHolder(GuessEnjoyAdapter adapter) {
		this.adapter = adapter;
	}
	
}
