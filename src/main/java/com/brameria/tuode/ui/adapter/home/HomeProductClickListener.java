/*
 * Opens ProductDetailsActivity for a product tapped in a home-screen merchant's strip. The bound
 * position picks the merchant and the tapped index picks the product. For example, tapping the
 * third item of row 1 sends productList.get(2).productId of merchant 1 as the "id" extra.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.home.product.ProductDetailsActivity;

class HomeProductClickListener implements AdapterView.OnItemClickListener
{
	final HomeMerchantListAdapter adapter;

	HomeProductClickListener(HomeMerchantListAdapter homeMerchantListAdapter, int position)
	{
		adapter = homeMerchantListAdapter;
		this.position = position;
	}

	private final int position;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id)
	{
		Intent intent;
		intent = new Intent(adapter.context, ProductDetailsActivity.class);
		intent.putExtra("id", (adapter.homeMerchants.get(position)).productList.get(index).productId);
		adapter.context.startActivity(intent);
	}

}
