/*
 * Opens the stock detail screen for a tapped row, taking that row's entry from the fragment's
 * stocks list and passing its stock_id under the key "stock_id".
 */
package com.brameria.tuode.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectStock;
import com.brameria.tuode.ui.my.stock.StockDetailActivity;
import com.brameria.tuode.util.IntentUtils;

class StockItemClickListener implements AdapterView.OnItemClickListener {
	final StockFragment fragment;

	StockItemClickListener(StockFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the list, so position 1 reads index 0 of stocks.
		SelectStock selectStock = fragment.stocks.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("stock_id", selectStock.stock_id);
		IntentUtils.startActivityWithBundle(fragment.getActivity(), StockDetailActivity.class, bundle);
	}
}
