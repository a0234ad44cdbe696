/*
 * Holds the text views and action button of one loan row, so MyLoanAdapter can refill a reused row
 * without calling findViewById again.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.widget.Button;
import android.widget.TextView;

class BorrowViewHolder {
	final MyLoanAdapter outer;

	BorrowViewHolder(MyLoanAdapter myLoanAdapter) {
		outer = myLoanAdapter;
	}

	TextView title;
	TextView amount;
	TextView rate;
	TextView startLabel;
	TextView startDate;
	TextView backLabel;
	TextView backDate;
	Button actionButton;
}
