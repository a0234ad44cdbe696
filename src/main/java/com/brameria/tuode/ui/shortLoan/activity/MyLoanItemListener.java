/*
 * Opens StockDetailActivity for a tapped row of MyLoanActivity, passing the Id of the matching
 * loanList entry under "stock_id".
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.shortloan.MyLoan;
import com.brameria.tuode.ui.my.stock.StockDetailActivity;
import com.brameria.tuode.util.IntentUtils;

class MyLoanItemListener implements AdapterView.OnItemClickListener {
	final MyLoanActivity activity;

	MyLoanItemListener(final MyLoanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position-1 turns the row into a loanList index, so tapping row 1 sends the Id stored at
		// index 0.
		Bundle bundle = new Bundle();
		// 股票id 跳转至股票详情
		bundle.putString("stock_id", ((MyLoan) activity.loanList.get(position-1)).Id);
		IntentUtils.startActivityWithBundle(activity, StockDetailActivity.class, bundle);
	}
}
