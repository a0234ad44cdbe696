/*
 * Caches the row views of one list item so DistributionDetailAdapter can reuse them through the
 * row's tag instead of looking them up again.
 */
package com.brameria.tuode.ui.my.stock;

import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder {
	final DistributionDetailAdapter adapter;
	ImageView imageView;
	TextView nameText;
	TextView standardText;
	TextView countText;
	TextView priceText;

	DetailViewHolder(DistributionDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
