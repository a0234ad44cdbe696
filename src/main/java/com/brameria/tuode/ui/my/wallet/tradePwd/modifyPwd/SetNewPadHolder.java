/*
 * Keeps one keypad cell's label and icon views so a recycled cell skips findViewById.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.modifyPwd;

import android.widget.ImageView;
import android.widget.TextView;

class SetNewPadHolder {

	final SetNewPadAdapter adapter;
	TextView label;
	ImageView icon;

	SetNewPadHolder(SetNewPadAdapter adapter) {
		this.adapter = adapter;
	}
}
