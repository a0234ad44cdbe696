/*
 * Caches the image, price, name, deal price and countdown views of one auction row.
 * AuctionListAdapter also uses the countdown view as the key of its timer map.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.widget.HomeTimeTextView;

class AuctionViewHolder
{
	final AuctionListAdapter adapter;

	AuctionViewHolder(AuctionListAdapter auctionListAdapter)
	{
		adapter = auctionListAdapter;
	}

	ImageView imageView;
	TextView priceView;
	TextView nameView;
	TextView dealPriceView;
	HomeTimeTextView countdownView;
}
