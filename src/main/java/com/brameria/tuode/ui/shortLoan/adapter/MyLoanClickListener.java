/*
 * Handles taps on a loan row's action button. It reads the row position from the button's tag and
 * fetches that MyLoan from the adapter's list.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.shortloan.MyLoan;

class MyLoanClickListener implements View.OnClickListener {
	final MyLoanAdapter outer;

	MyLoanClickListener(MyLoanAdapter myloanAdapter) {
		outer = myloanAdapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_action:
			// MyLoanAdapter.getView sets the tag to the row position, and a view without a tag is
			// ignored.
			if (v.getTag() != null) {
				int position = (Integer) v.getTag();
				MyLoan myLoan = outer.loans.get(position);
				String loanId = myLoan.Id;
			}
			break;
		}

	}

}
