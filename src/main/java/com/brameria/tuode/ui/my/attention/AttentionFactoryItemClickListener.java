/*
 * Opens the merchant details screen for the clicked followed manufacturer, passing its merchant_id
 * under the key "id".
 */
package com.brameria.tuode.ui.my.attention;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.util.IntentUtils;

class AttentionFactoryItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Holds the activity so the click reads factories as they are currently loaded, after any
	 * refresh or load-more.
	 */
	final AttentionFactoryActivity activity;

	AttentionFactoryItemClickListener(AttentionFactoryActivity attentionFactoryActivity) {
		this.activity = attentionFactoryActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Bundle bundle = new Bundle();
		// the list's header takes position 0
		bundle.putString("id", activity.factories.get(position - 1).merchant_id);
		IntentUtils.startActivityWithBundle(activity, MerchantDetailsActivity.class, bundle);
	}
}
