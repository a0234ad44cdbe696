/*
 * Caches the deposit, order number and status TextViews of one bond row for reuse.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.TextView;

class BondHolder {
	final BondAdapter adapter;

	BondHolder(BondAdapter adapter) {
		this.adapter = adapter;
	}
	TextView depositView;
	TextView orderNumView;
	TextView statusView;
}
