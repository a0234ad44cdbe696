/*
 * Opens MerchantDetailsActivity for the merchant at a position fixed when the cell was bound. It
 * passes that merchant's merId as the "id" extra and uses the adapter's context both to build the
 * Intent and to start the activity.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.content.Intent;
import android.view.View;

import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;

class MerchantClickListener implements View.OnClickListener
{
	final MerchantDetailAdapter adapter;

	MerchantClickListener(MerchantDetailAdapter merchantDetailAdapter, int position)
	{
		adapter = merchantDetailAdapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(adapter.context, MerchantDetailsActivity.class);
		intent.putExtra("id", (adapter.merchants.get(position)).merId);
		adapter.context.startActivity(intent);

	}

}
