/*
 * Sends an unfollow request for the merchant at the position captured when its row was bound. It
 * passes the logged-in user's id, a loading dialog on the adapter's context, and an
 * UnfollowCallback that handles the result.
 */
package com.brameria.tuode.ui.adapter;

import android.view.View;

import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.net.api.ProductApi;

class UnfollowClickListener implements View.OnClickListener {
	
	final MerchantAdapter adapter;
	private final int position;
	
	UnfollowClickListener(MerchantAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ProductApi.cancelMerchantAttention(new LoadingDialog(adapter.context),
				App.instance.getUserInfo().id,
				adapter.merchants.get(position).id, new UnfollowCallback(this));
	}
	

}
