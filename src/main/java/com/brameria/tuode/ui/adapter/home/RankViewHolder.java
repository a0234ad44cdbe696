/*
 * Caches the image, rank badge, name and two sales labels of one ranking row, for
 * MerchantRankAdapter to rebind.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

class RankViewHolder
{
	final MerchantRankAdapter adapter;

	RankViewHolder(MerchantRankAdapter merchantRankAdapter)
	{
		adapter = merchantRankAdapter;
	}

	ImageView imageView;
	TextView rankView;
	TextView nameView;
	TextView salesView;
	TextView totalSalesView;
}
