/*
 * Opens the distribution detail screen for a tapped row, taking that row's entry from the
 * fragment's deliveries list and passing its order_id under the key "distribution_id".
 */
package com.brameria.tuode.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectDistributions;
import com.brameria.tuode.ui.my.stock.DistributionDetailActivity;
import com.brameria.tuode.util.IntentUtils;

class DistributionItemClickListener implements AdapterView.OnItemClickListener {
	final DistributionFragment fragment;

	DistributionItemClickListener(DistributionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the list, so position 1 reads index 0 of deliveries.
		SelectDistributions deliver = fragment.deliveries.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("distribution_id", deliver.order_id);
		IntentUtils.startActivityWithBundle(fragment.getActivity(), DistributionDetailActivity.class, bundle);
	}
}
