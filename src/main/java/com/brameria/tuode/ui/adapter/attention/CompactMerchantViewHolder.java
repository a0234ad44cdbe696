/*
 * Caches the logo, name and follow-icon views of one compact merchant row, found once when
 * inflated.
 */
package com.brameria.tuode.ui.adapter.attention;

import android.widget.ImageView;
import android.widget.TextView;

class CompactMerchantViewHolder {
	ImageView imageView;
	TextView nameView;
	ImageView attentionView;
	final CompactMerchantAdapter adapter;

	CompactMerchantViewHolder(CompactMerchantAdapter adapter) {
		this.adapter = adapter;
	}
}
