/*
 * Routes the renewal popup's buttons: cancel only dismisses renewPopup, while confirm submits the
 * days, money, amount and stock id that StockDaysWatcher and the activity last stored.
 */
package com.brameria.tuode.ui.my.stock;

import android.view.View;

import com.brameria.tuode.R;

class StockDetailClickListener implements View.OnClickListener {
	final StockDetailActivity activity;

	StockDetailClickListener(StockDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_popup_account_cancel:
			activity.renewPopup.dismiss();
			break;
		case R.id.btn_popup_account_confirm:
			activity.submitStock(activity.renewInput, activity.money, activity.amount,
					activity.stockId);
			break;
		default:
			break;
		}
	}

}
