/*
 * Turns a tap on a row of the completed-order list into a launch of SCompleteOrderActivity. The
 * row's entry is looked up in the fragment's orders list, and three of its string fields are
 * copied into a Bundle.
 */
package com.brameria.tuode.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.ui.my.order.SCompleteOrderActivity;
import com.brameria.tuode.util.IntentUtils;

/**
 * Opens the completed order's detail screen, passing id, status and type.
 */
class SCompleteItemClickListener implements AdapterView.OnItemClickListener {
	final SCompleteFragment fragment;

	SCompleteItemClickListener(SCompleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the list, so position 1 reads index 0 of orders.
		SelectOrderss orderss = fragment.orders.get(position - 1);
		String order_id = orderss.order_id;
		String order_status = orderss.order_status;
		String type=orderss.type;
		Bundle bundle = new Bundle();
		// Bundle.putString accepts null, so an order missing any of these fields still launches,
		// with that key mapped to null.
		bundle.putString("orderId", order_id);
		bundle.putString("orderStatus", order_status);
		bundle.putString("type", type);
		IntentUtils.startActivityWithBundle(fragment.getActivity(), SCompleteOrderActivity.class, bundle);
	}
}
