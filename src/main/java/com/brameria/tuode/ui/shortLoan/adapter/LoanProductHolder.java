/*
 * Caches the rating bar and four text views of a product row so LoanProductAdapter can refill a
 * reused row.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

class LoanProductHolder {
	final LoanProductAdapter outer;

	LoanProductHolder(LoanProductAdapter loanProductAdapter) {
		outer = loanProductAdapter;
	}

	RatingBar rating;
	TextView amount;
	TextView rate;
	TextView period;
	TextView date;
}
