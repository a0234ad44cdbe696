/*
 * Opens the evaluation screen for an order from the to-be-evaluated list. The position tag on the
 * tapped button picks an order from the adapter. Its id, merchant, product and package fields are
 * copied into a Bundle, with the image names turned into full file-service URLs.
 */
package com.brameria.tuode.ui.adapter.my;

import android.os.Bundle;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.my.order.MyOrderActivity;
import com.brameria.tuode.ui.my.order.StayEvaluateEedActivity;
import com.brameria.tuode.util.IntentUtils;

/**
 * 待评价的点击事件
 * 
 * 
 */
class StayEvaluateClickListener implements View.OnClickListener {

	final StayEvaluateAdapter adapter;

	StayEvaluateClickListener(StayEvaluateAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.evaluate_button1:
			if (v.getTag() != null) {
				int position = (Integer) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putString("orderId",
						adapter.orders.get(position).order_id);
				bundle.putString("mer_img", "http://203.0.113.10:9000/app/api/file/getFile?filename="
						+ adapter.orders.get(position).mer_img);
				bundle.putString("mer_name",
						adapter.orders.get(position).mer_name);
				bundle.putString("productId",
						adapter.orders.get(position).product_id);
				bundle.putString("product_imgs", "http://203.0.113.10:9000/app/api/file/getFile?filename="
						+ adapter.orders.get(position).product_imgs);
				bundle.putString("product_name",
						adapter.orders.get(position).product_name);
				bundle.putString("package_standard",
						adapter.orders.get(position).package_standard);
				// The adapter's context is cast to MyOrderActivity, so the adapter must be built
				// with that activity or the cast throws ClassCastException.
				IntentUtils.startActivityWithBundle(
						(MyOrderActivity) adapter.context,
						StayEvaluateEedActivity.class, bundle);
			}
			break;
		default:
			break;
		}
	}

}
