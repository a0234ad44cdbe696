/*
 * Keeps one wallet payment row's icon, label, checkbox and container together with the
 * WalletPaymentAdapter that built it.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WalletPaymentHolder {
	final WalletPaymentAdapter adapter;

	ImageView icon;
	TextView label;
	CheckBox checkBox;
	RelativeLayout container;

	WalletPaymentHolder(WalletPaymentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
