package com.brameria.tuode.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_0;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_1;

class HomeFragment$2 implements AdapterView.OnItemClickListener {

     HomeFragment$2(HomeFragment fragment){
		this.fragment = fragment;
	}

	final HomeFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ("0".equals(fragment.auctionList.get(position).authStatus)) {
			Intent intent = new Intent(fragment.getActivity(), AuctionDetailsActivity_0.class);
			intent.putExtra("auctionId", fragment.auctionList.get(position).auctionId);
			fragment.startActivity(intent);
			return;
		}
		Intent intent1 = new Intent(fragment.getActivity(), AuctionDetailsActivity_1.class);
		intent1.putExtra("auctionId", fragment.auctionList.get(position).auctionId);
		fragment.startActivity(intent1);
	}
}
