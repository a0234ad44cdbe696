/*
 * Keeps one payment row's icon, label, checkbox and tappable container together with the
 * PaymentAdapter that built it.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PaymentHolder {
	final PaymentAdapter adapter;

	ImageView icon;
	TextView label;
	CheckBox checkBox;
	RelativeLayout container;

	PaymentHolder(PaymentAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
