/*
 * Keeps the image, name and follow-icon views of one merchant row so MerchantAdapter finds them
 * once.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MerchantViewHolder {
	final MerchantAdapter adapter;

	ImageView merchantImage;
	TextView merchantName;
	ImageView attentionIcon;

	MerchantViewHolder(MerchantAdapter adapter) {
		this.adapter = adapter;
	}
}
