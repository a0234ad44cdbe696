package com.brameria.tuode.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;

class HomeFragment$5 implements AdapterView.OnItemClickListener {

     HomeFragment$5(HomeFragment fragment){
		this.fragment = fragment;
	}

	final HomeFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), MerchantDetailsActivity.class);
		intent.putExtra("id", fragment.merchantList.get(position).merId);
		fragment.startActivity(intent);
	}
}
