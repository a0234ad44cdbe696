/*
 * Item click listener for the loan list that holds its fragment but does nothing when a row is
 * tapped.
 */
package com.brameria.tuode.ui.my.fragment;

import android.view.View;
import android.widget.AdapterView;

class LoanItemClickListener implements AdapterView.OnItemClickListener {
	final LoanFragment fragment;

	LoanItemClickListener(LoanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
