/*
 * Handles taps on the home screen's quick-function grid by tapped position, which follows the
 * order of the six icons built in HomeFragment.initFunctionGrid: positions 0, 1 and 3 only show a
 * short toast, position 2 opens MyStockActivity behind a login check, and positions 4 and 5 open
 * the transfer and auction market screens.
 */
package com.brameria.tuode.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.application.App;
import com.brameria.tuode.ui.home.auction.AuctionMarketActivity;
import com.brameria.tuode.ui.home.transfer.TransferMarketActivity;
import com.brameria.tuode.ui.my.stock.MyStockActivity;
import com.brameria.tuode.util.ToastUtil;

class FunctionGridClickListener implements AdapterView.OnItemClickListener {

	 FunctionGridClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	/**
	 * Supplies the Context for each Intent and is the object that calls startActivity, so screens
	 * are launched from the fragment.
	 */
	final HomeFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
			case 0:
				ToastUtil.showShort("暂未开放");
				return;
			case 1:
				ToastUtil.showShort("暂未开放");
				return;
			case 2:
				Bundle bundle = new Bundle();
				bundle.putString("from", "0");
				bundle.putString("to", "4");
				// MyStockActivity opens only when checkLogin returns true for the host activity
				// and this from/to bundle; otherwise nothing is launched here.
				if (App.instance.checkLogin(fragment.getActivity(), bundle)) {
					Intent intent = new Intent(fragment.getActivity(), MyStockActivity.class);
					intent.putExtra("position", 0);
					fragment.startActivity(intent);
					return;
				}
				return;
			case 3:
				ToastUtil.showShort("暂未开放");
				return;
			case 4:
				fragment.startActivity(new Intent(fragment.getActivity(), TransferMarketActivity.class));
				return;
			case 5:
				fragment.startActivity(new Intent(fragment.getActivity(), AuctionMarketActivity.class));
				return;
			// Any position outside 0..5 is ignored.
			default:
				return;
		}
	}
}
