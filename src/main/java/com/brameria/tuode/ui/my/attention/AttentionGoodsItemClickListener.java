/*
 * Opens the product details screen for the clicked followed product, passing its product_id under
 * the key "id".
 */
package com.brameria.tuode.ui.my.attention;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.util.IntentUtils;

class AttentionGoodsItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Keeps the activity so the lookup uses its products list as it stands at the moment of the
	 * click.
	 */
	final AttentionGoodsActivity activity;

	AttentionGoodsItemClickListener(AttentionGoodsActivity attentionGoodsActivity) {
		this.activity = attentionGoodsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Bundle bundle = new Bundle();
		// the list's header takes position 0
		bundle.putString("id", activity.products.get(position - 1).product_id);
		IntentUtils.startActivityWithBundle(activity, ProductDetailsActivity.class, bundle);
	}
}
