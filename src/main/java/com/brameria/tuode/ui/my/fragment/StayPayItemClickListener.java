/*
 * Turns a tap on a row of the pay list into a launch of StayPayOrderActivity. The row's order is
 * looked up in the fragment's orders list, and its id, status and type strings are copied into a
 * Bundle.
 */
package com.brameria.tuode.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.ui.my.order.StayPayOrderActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;

class StayPayItemClickListener implements AdapterView.OnItemClickListener {
	final StayPayFragment fragment;

	StayPayItemClickListener(StayPayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.logInfo("--------position----------"+position);
		// Positions run one ahead of the list, so the logged position 1 reads index 0 of orders.
		SelectOrderss orderss = fragment.orders.get(position - 1);
		String order_id = orderss.order_id;
		String order_status = orderss.order_status;
		String type = orderss.type;
		Bundle bundle = new Bundle();
		// Bundle.putString accepts null, so missing fields still launch, with that key mapped to
		// null.
		bundle.putString("orderId", order_id);
		bundle.putString("orderStatus", order_status);
		bundle.putString("type", type);
		IntentUtils.startActivityWithBundle(fragment.getActivity(), StayPayOrderActivity.class, bundle);
	}
}
