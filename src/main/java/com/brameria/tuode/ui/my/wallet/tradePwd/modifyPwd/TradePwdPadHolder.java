/*
 * Holds one keypad cell's label and icon views so reused cells need no lookup.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd;

import android.widget.ImageView;
import android.widget.TextView;

class TradePwdPadHolder {

	final TradePwdPadAdapter adapter;
	TextView label;
	ImageView icon;

	TradePwdPadHolder(TradePwdPadAdapter adapter) {
		this.adapter = adapter;
	}
}
