/*
 * Returns the tapped bank card to whatever started MyBankCardActivity: its bank name, card number
 * and bank id go into a Bundle stored under "datas" in a RESULT_OK intent, and the activity
 * closes.
 */
package com.brameria.tuode.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.BankCardInfo;
import com.brameria.tuode.util.LogUtils;

class MyBankCardItemClickListener implements AdapterView.OnItemClickListener {

	final MyBankCardActivity activity;

	MyBankCardItemClickListener(MyBankCardActivity myBankCardActivity) {
		this.activity = myBankCardActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// position indexes cardList directly, with no header offset.
		String bankName = ((BankCardInfo) activity.cardList.get(position)).bankName;
		String carNum = ((BankCardInfo) activity.cardList.get(position)).cardNum;
		String bankId =  ((BankCardInfo) activity.cardList.get(position)).bankId;

		// The intent names CashActivity, but setResult only hands it back as result data to the
		// caller; nothing is launched from here.
		Intent startIntent = new Intent(activity,CashActivity.class);
		Bundle datas = new Bundle();
		datas.putString("bankName", bankName);
		datas.putString("cardNum", carNum);
		datas.putString("bankId",bankId);
		startIntent.putExtra("datas", datas);
		LogUtils.logInfo("-----bankId------"+bankId);
		activity.setResult(Activity.RESULT_OK, startIntent);
		activity.finish();
	}

}
