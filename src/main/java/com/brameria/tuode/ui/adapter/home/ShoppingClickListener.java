/*
 * Opens MerchantDetailsActivity for the shopping product at the position captured at bind time. It
 * passes that product's merId as the "id" extra and starts the activity from the adapter's
 * context.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Intent;
import android.view.View;

import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;

class ShoppingClickListener implements View.OnClickListener
{
	final ShoppingListAdapter adapter;

	ShoppingClickListener(ShoppingListAdapter shoppingListAdapter, int position)
	{
		adapter = shoppingListAdapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(adapter.context, MerchantDetailsActivity.class);
		intent.putExtra("id", (adapter.shoppingProducts.get(position)).merId);
		adapter.context.startActivity(intent);

	}

}
