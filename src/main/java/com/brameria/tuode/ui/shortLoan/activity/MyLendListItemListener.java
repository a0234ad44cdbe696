/*
 * Opens MyLendDetailActivity for a tapped row of MyLendListActivity, sending the Id of that
 * lendList entry under "loanId".
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.shortloan.MyLendList;
import com.brameria.tuode.util.IntentUtils;

class MyLendListItemListener implements AdapterView.OnItemClickListener {
	final MyLendListActivity activity;

	MyLendListItemListener(final MyLendListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions run one ahead of lendList indexes, so tapping row 1 sends the Id at index
		// 0.
		Bundle bundle = new Bundle();
		// 借款／借出Id
		bundle.putString("loanId", ((MyLendList) activity.lendList.get(position-1)).Id);
		IntentUtils.startActivityWithBundle(activity, MyLendDetailActivity.class, bundle);
	}
}
