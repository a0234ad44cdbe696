/*
 * Caches the views of one auction row so they are found once; countdown also keys
 * AuctionProductAdapter's timer map.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AuctionViewHolder {
	final AuctionProductAdapter adapter;

	TextView status;
	TextView productName;
	TextView startPrice;
	TextView participantCount;
	TextView offerCount;
	ImageView productImage;
	TextView authTitle;
	TextView standard;
	TextView quantity;
	TextView price;
	ImageView statusIcon;
	TextView countdown;

	AuctionViewHolder(AuctionProductAdapter adapter) {
		this.adapter = adapter;
	}
}
