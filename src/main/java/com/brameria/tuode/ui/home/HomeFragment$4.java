package com.brameria.tuode.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.home.product.ProductDetailsActivity;

class HomeFragment$4 implements AdapterView.OnItemClickListener {

	 HomeFragment$4(HomeFragment fragment){
     this.fragment = fragment;
	}

	final HomeFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), ProductDetailsActivity.class);
		intent.putExtra("id", fragment.productList.get(position).productId);
		fragment.startActivity(intent);
	}
}
