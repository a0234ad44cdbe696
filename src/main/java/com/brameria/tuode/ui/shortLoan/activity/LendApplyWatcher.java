/*
 * After each edit, reads nameInput, amountInput and periodInput of LendApplyActivity. When all
 * three are non-empty, it saves their integer values, multiplies them into retryCount and shows
 * the result in extraLine.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LendApplyWatcher implements TextWatcher {
	final LendApplyActivity activity;

	LendApplyWatcher(final LendApplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String str_nprice = activity.nameInput.getText().toString().trim();
		String str_oprice = activity.amountInput.getText().toString().trim();
		String str_stock = activity.periodInput.getText().toString().trim();

		// The three fields are read from the activity rather than from s, so every edit recomputes
		// from all of them. For example, inputs 5, 10 and 2 give 100, while any blank input leaves
		// the old values shown.
		if (!TextUtils.isEmpty(str_nprice) && !TextUtils.isEmpty(str_oprice) && !TextUtils.isEmpty(str_stock)) {
			activity.loanType = Integer.parseInt(str_nprice);
			activity.loanStatus = Integer.parseInt(str_oprice);
			activity.pageIndex = Integer.parseInt(str_stock);
			activity.retryCount = activity.loanType * activity.loanStatus * activity.pageIndex;

			String result = String.valueOf(activity.retryCount);
			activity.extraLine.setRightContent(result, true);
		}
	}
}
