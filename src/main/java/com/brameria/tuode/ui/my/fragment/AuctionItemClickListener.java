/*
 * Opens the auction detail screen for a tapped row, taking that row's entry from the fragment's
 * auctions list and passing its Id under the key "auctionId".
 */
package com.brameria.tuode.ui.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectAcutions;
import com.brameria.tuode.ui.my.stock.AuctionDetailActivity;
import com.brameria.tuode.util.IntentUtils;

class AuctionItemClickListener implements AdapterView.OnItemClickListener {
	final AuctionFragment fragment;

	AuctionItemClickListener(AuctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions run one ahead of the list, so position 1 reads index 0 of auctions.
		SelectAcutions auction = fragment.auctions.get(position - 1);
		Bundle bundle = new Bundle();
		bundle.putString("auctionId", auction.Id);
		IntentUtils.startActivityWithBundle(fragment.getActivity(), AuctionDetailActivity.class, bundle);
	}
}
