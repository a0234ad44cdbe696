/*
 * Opens the transfer detail screen for a tapped row, taking that row's entry from the fragment's
 * transfers list and passing its t_id under the key "transferId".
 */
package com.brameria.tuode.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectTransfer;
import com.brameria.tuode.ui.my.stock.TransferDetailActivity;
import com.brameria.tuode.util.IntentUtils;

class TransferItemClickListener implements AdapterView.OnItemClickListener {
	final TransferFragment fragment;

	TransferItemClickListener(TransferFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the list, so position 1 reads index 0 of transfers.
		SelectTransfer transfer = fragment.transfers.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("transferId", transfer.t_id);
		IntentUtils.startActivityWithBundle(fragment.getActivity(), TransferDetailActivity.class, bundle);
	}
}
