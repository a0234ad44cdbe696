/*
 * Item click listener for the order list that holds its fragment but does nothing when a row is
 * tapped.
 */
package com.brameria.tuode.ui.my.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderFragment fragment;

	OrderItemClickListener(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
