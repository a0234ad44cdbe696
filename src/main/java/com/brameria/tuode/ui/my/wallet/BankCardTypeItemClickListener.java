/*
 * Returns the tapped bank card type to whatever started BankCardTypeActivity: its name and id go
 * into a RESULT_OK intent as "cardName" and "bankId", and the activity closes.
 */
package com.brameria.tuode.ui.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.BankCardType;

class BankCardTypeItemClickListener implements AdapterView.OnItemClickListener {
	final BankCardTypeActivity activity;

	BankCardTypeItemClickListener(BankCardTypeActivity bankCardTypeActivity) {
		this.activity = bankCardTypeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes bankList directly, so the list must have no header row.
		String cardName = ((BankCardType) activity.bankList.get(position)).name;
		String bankId = ((BankCardType) activity.bankList.get(position)).id;

		// No target is set; the intent only carries the extras back to the caller's
		// onActivityResult.
		Intent intent = new Intent();
		intent.putExtra("cardName", cardName);
		intent.putExtra("bankId", bankId);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
