/*
 * Caches a keypad cell's label and icon so getView can refill recycled cells directly.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd;

import android.widget.ImageView;
import android.widget.TextView;

class VerifyPwdPadHolder {

	final VerifyPwdPadAdapter adapter;
	TextView label;
	ImageView icon;

	VerifyPwdPadHolder(VerifyPwdPadAdapter adapter) {
		this.adapter = adapter;
	}
}
