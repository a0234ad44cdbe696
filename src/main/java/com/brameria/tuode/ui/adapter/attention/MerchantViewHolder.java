/*
 * Caches the logo, name and follow-icon views of one merchant row so rebinding skips view lookups.
 */
package com.brameria.tuode.ui.adapter.attention;

import android.widget.ImageView;
import android.widget.TextView;

class MerchantViewHolder {
	ImageView imageView;
	TextView nameView;
	ImageView attentionView;
	final MerchantAdapter adapter;

	MerchantViewHolder(MerchantAdapter adapter) {
		this.adapter = adapter;
	}
}
