/*
 * Caches the rating bar and text views of one product row for ProductListAdapter's reuse path.
 */
package com.brameria.tuode.ui.shortLoan.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

class ProductListHolder {
	final ProductListAdapter outer;

	ProductListHolder(ProductListAdapter pdLstAdapter) {
		outer = pdLstAdapter;
	}

	RatingBar rating;
	TextView amount;
	TextView rate;
	TextView period;
	TextView date;
}
