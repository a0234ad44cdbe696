/*
 * Opens a wallet screen for the tapped menu position, in the order of the labels in
 * MyWalletActivity.initGrid: profits, bank cards, trade password, bond, recharge, withdrawal. Any
 * other position does nothing.
 */
package com.brameria.tuode.ui.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.application.App;
import com.brameria.tuode.ui.my.wallet.tradePwd.TradePwdManagerActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.ForgetAndSetPwdActivity;
import com.brameria.tuode.util.IntentUtils;

class MyWalletItemClickListener implements AdapterView.OnItemClickListener {

	final MyWalletActivity activity;

	MyWalletItemClickListener(MyWalletActivity myWalletActivity) {
		this.activity = myWalletActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			IntentUtils.startActivity(activity, MyProfitActivity.class);
			break;
		case 1:
			IntentUtils.startActivity(activity, MyBankCardActivity.class);
			break;
		case 2:
			// Only a tradePwd of exactly "1" opens TradePwdManagerActivity; any other value, null
			// included, opens ForgetAndSetPwdActivity with type "1".
			if ("1".equals(App.instance.getUserInfo().tradePwd)) {
				IntentUtils.startActivity(activity, TradePwdManagerActivity.class);
			} else {
				Intent intent = new Intent(activity, ForgetAndSetPwdActivity.class);
				intent.putExtra("type", "1");
				activity.startActivity(intent);
			}
			break;
		case 3:
			IntentUtils.startActivity(activity, MyBondActivity.class);
			break;
		case 4:
			IntentUtils.startActivity(activity, RechargeActivity.class);
			break;
		case 5:
			Bundle bundle = new Bundle();
			// This is the balance from the last wallet load, so it is null if the user taps before
			// that load returns.
			bundle.putString("remainMoney", activity.remainMoney);
			IntentUtils.startActivityWithBundle(activity, CashActivity.class, bundle);
			break;
		}
	}

}
