/*
 * Keeps a keypad cell's icon and label views for VerifyNewKeyAdapter so reused cells skip
 * findViewById.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet;

import android.widget.ImageView;
import android.widget.TextView;

class VerifyNewKeyHolder {

	ImageView icon;

	TextView label;

	final VerifyNewKeyAdapter adapter;

	VerifyNewKeyHolder(VerifyNewKeyAdapter adapter) {
		this.adapter = adapter;
	}
}
