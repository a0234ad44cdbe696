package com.brameria.tuode.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.home.transfer.TransferDetailsActivity;

class HomeFragment$3 implements AdapterView.OnItemClickListener {

	 HomeFragment$3(HomeFragment fragment){
     this.fragment = fragment;
	}

	final HomeFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), TransferDetailsActivity.class);
		intent.putExtra("transferId", fragment.transferList.get(position).transfer_id);
		fragment.startActivity(intent);
	}
}
