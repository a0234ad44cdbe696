/*
 * Handles the cancel button of a followed-product row: the button's tag gives the row position,
 * which selects the product whose id is passed, with that position, to the adapter's
 * cancelProduct.
 */
package com.brameria.tuode.ui.adapter.my;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.AttentionProduct;

class ProductClickListener implements View.OnClickListener {
	
	final AttentionProductAdapter adapter;
	
	ProductClickListener(AttentionProductAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 取消关注*/
		case R.id.item_product_cancel:
			if (v.getTag() != null) {
				int position = (Integer) v.getTag();
				AttentionProduct product = adapter.products.get(position);
				String id = product.product_id;
				adapter.cancelProduct(position, id);
			}
			break;

		default:
			break;
		}
	}

}
