/*
 * Opens MerchantDetailsActivity for the home-screen merchant at the position captured at bind
 * time. It reads the id from that entry's nested merchant object and sends it as the "id" extra
 * through the adapter's context.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Intent;
import android.view.View;

import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;

class HomeMerchantClickListener implements View.OnClickListener
{
	final HomeMerchantListAdapter adapter;

	HomeMerchantClickListener(HomeMerchantListAdapter homeMerchantListAdapter, int position)
	{
		adapter = homeMerchantListAdapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(adapter.context, MerchantDetailsActivity.class);
		intent.putExtra("id", (adapter.homeMerchants.get(position)).merchant.merId);
		adapter.context.startActivity(intent);

	}

}
